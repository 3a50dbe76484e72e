/*
 * Shows a picker for a tree of organizations up to four levels deep, with one tab and one list per
 * level inside a ViewPager. The constructor takes the root list and an optional path of indices
 * and clears the status flags across the tree. onCreateView then builds the four lists, wires
 * their click handlers and calls setSelect to restore that path. Each level's click handler marks
 * the clicked node, unmarks the previous path below it using the old*Selected indices, refills the
 * deeper lists and rewrites the tab titles in strings. Confirming stores the chosen path in
 * areaPositions and closes the piece with Result.OK.
 */
package com.syvotro.android.boot.organization_picker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.organization_picker.adapter.OrganizationPickerAdapter;
import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;

import java.util.ArrayList;
import java.util.List;

public class OrganizationPickerPiece extends GuiPiece {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab titles, one per reachable level. ViewPagerAdapter reports this list's size as its page
     * count and these entries as page titles, so adding or removing an entry is what shows or
     * hides a tab once notifyDataSetChanged and setupWithViewPager run.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * The four inflated pages, where the index equals the tree level. The pager only reaches the
     * first strings.size() of them, and the confirm handler maps the shown page back to a level
     * with indexOf.
     */
    private List<View> views;
    private ViewPagerAdapter viewPagerAdapter;
    private RecyclerView firstRecyclerView, secondRecyclerView, thirdRecyclerView, fourthRecyclerView;
    private OrganizationPickerAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;
    /**
     * The root list shared with the caller. secondBeans to fourthBeans are the backing lists of
     * the lower adapters. They are cleared and refilled in place rather than reassigned, because
     * each adapter keeps the list instance it was built with.
     */
    private List<OrganizationDto> firstBeans;
    private List<OrganizationDto> secondBeans;
    private List<OrganizationDto> thirdBeans;
    private List<OrganizationDto> fourthBeans;

    /**
     * Index of the chosen row in each level's list, or -1 for none. Read in order, the
     * non-negative ones form the path written to areaPositions.
     */
    private int firstSelected = -1;
    private int secondSelected = -1;
    private int thirdSelected = -1;
    private int fourthSelected = -1;
    /**
     * Indices chosen at each level by the previous click. They locate the nodes of the old path so
     * those nodes can be unmarked through firstBeans. They also tell a repeat click on the same
     * row, which keeps deeper lists, from a new choice, which resets every deeper level.
     */
    private int oldFirstSelected = -1;
    private int oldSecondSelected = -1;
    private int oldThirdSelected = -1;
    private int oldFourthSelected = -1;

    private ImageView ivClose;
    private TextView tvConfirm;

    /**
     * Path of indices from the root level down, with one entry per chosen level. It is read on
     * creation to preselect a node, then overwritten by confirm and by clicks on nodes without
     * children. Example: {2, 0} addresses firstBeans.get(2).getOrgList().get(0).
     */
    public int[] areaPositions;


    /**
     * Finds the node addressed by areaPositions by calling getOrgList() once per index after the
     * first, then clears the status of every node in the tree that is not equal to it. Lengths
     * other than 1 to 4 leave areaDto null. Each index must be in range for its list, or get
     * throws.
     */
    public OrganizationPickerPiece(List<OrganizationDto> firstBeans, int[] areaPositions) {
        this.firstBeans = firstBeans;

        this.areaPositions = areaPositions;

        OrganizationDto areaDto = null;
        if (areaPositions != null) {
            if (areaPositions.length == 1) {
                areaDto = firstBeans.get(areaPositions[0]);
            } else if (areaPositions.length == 2) {
                areaDto = firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]);
            } else if (areaPositions.length == 3) {
                areaDto = firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]);
            } else if (areaPositions.length == 4) {
                areaDto = firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList().get(areaPositions[3]);
            }
        }
        for (OrganizationDto beanDto : firstBeans) {
            resetData(beanDto, areaDto);
        }
    }

    /**
     * Depth-first walk over the whole subtree. A node whose child list is null or empty ends the
     * recursion, and the node equal to areaDto keeps whatever status it already had.
     */
    private void resetData(OrganizationDto bean, OrganizationDto areaDto){
        if (!bean.equals(areaDto))
            bean.setStatus(false);
        if (bean.getOrgList() != null && bean.getOrgList().size() > 0) {
            for (OrganizationDto orderDto : bean.getOrgList()) {
                resetData(orderDto, areaDto);
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.pager_organization_pickerview;
    }

    @Override
    public void onCreateView(ViewGroup parentView, Context context) {
        super.onCreateView(parentView, context);

        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        ivClose = view.findViewById(R.id.iv_address_close);
        // Closing removes the piece without the OK result, so areaPositions is not rewritten by
        // this path.
        ivClose.setOnClickListener(v -> remove());
        tvConfirm = view.findViewById(R.id.tv_address_confirm);
        tvConfirm.setOnClickListener(v -> {
            // The shown page decides how deep the returned path is, because a page's index in
            // views equals its level. On page k the path has k+1 entries if that level has a
            // selection, and otherwise it stops one level up. Example: on the third page with
            // thirdSelected -1 the result is {firstSelected, secondSelected}.
            int tabSelected = views.indexOf(viewPagerAdapter.getCurrentView());
            if (tabSelected == 0) {
                areaPositions = new int[]{firstSelected};
            } else if (tabSelected == 1) {
                if (secondSelected != -1) {
                    areaPositions = new int[]{firstSelected, secondSelected};
                } else {
                    areaPositions = new int[]{firstSelected};
                }
            } else if (tabSelected == 2) {
                if (thirdSelected != -1) {
                    areaPositions = new int[]{firstSelected, secondSelected, thirdSelected};
                } else {
                    areaPositions = new int[]{firstSelected, secondSelected};
                }
            } else if (tabSelected == 3) {
                if (fourthSelected != -1) {
                    areaPositions = new int[]{firstSelected, secondSelected, thirdSelected, fourthSelected};
                } else {
                    areaPositions = new int[]{firstSelected, secondSelected, thirdSelected};
                }
            }
            remove(Result.OK);
        });

        //适配器填充视图
        View one = LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview, null, false);
        View two = LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview, null, false);
        View three = LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview, null, false);
        View four = LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview, null, false);
        firstRecyclerView = one.findViewById(R.id.address_picker_recyclerview);
        secondRecyclerView = two.findViewById(R.id.address_picker_recyclerview);
        thirdRecyclerView = three.findViewById(R.id.address_picker_recyclerview);
        fourthRecyclerView = four.findViewById(R.id.address_picker_recyclerview);
        // Views and the adapter must exist before setSelect runs, since getCount and
        // instantiateItem read strings and views directly.
        views = new ArrayList<>();
        views.add(one);
        views.add(two);
        views.add(three);
        views.add(four);
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        // This adapter shares firstBeans itself, so setStatus calls on root nodes appear after
        // notifyDataSetChanged.
        firstAdapter = new OrganizationPickerAdapter(R.layout.item_address, firstBeans);
        firstRecyclerView.setAdapter(firstAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        firstRecyclerView.setLayoutManager(manager);
        firstAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The lower lists are rebuilt from scratch on every click. They are assigned further
            // down in this method, after this listener is registered, but before any click can
            // reach it, since the listener reads the fields at click time.
            secondBeans.clear();
            thirdBeans.clear();
            fourthBeans.clear();
            firstBeans.get(position).setStatus(true);
            firstSelected = position;
            tvConfirm.setEnabled(true);
            // Only the previously chosen root is unmarked, so at most one root node carries status
            // true.
            if (oldFirstSelected != -1 && oldFirstSelected != firstSelected) {
                firstBeans.get(oldFirstSelected).setStatus(false);
            }
            // A different root invalidates the old path below it. Its marked nodes are reached
            // through the old indices and unmarked, and every lower current and old selection
            // returns to -1.
            if (position != oldFirstSelected) {
                if (oldSecondSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).setStatus(false);
                }
                if (oldThirdSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).setStatus(false);
                }
                if (oldFourthSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList().get(oldFourthSelected).setStatus(false);
                }
                oldSecondSelected = -1;
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                secondSelected = -1;
                thirdSelected = -1;
                fourthSelected = -1;
            }

            // The clicked root has children, so level two becomes available and the second list is
            // filled with that root's child nodes.
            if (firstBeans.get(position).getOrgList() != null && firstBeans.get(position).getOrgList().size() > 0) {
                secondBeans.addAll(firstBeans.get(position).getOrgList());
                // Clicking the same root again keeps the lower selection. The third and fourth
                // lists are refilled from the remembered old indices rather than left empty, so
                // the user returns to the same deeper view.
                if (position == oldFirstSelected) {
                    if (oldSecondSelected != -1 && firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList() != null && firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList().size() > 0) {
                        thirdBeans.addAll(firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList());
                    }
                    if (oldThirdSelected != -1 && firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList() != null && firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList().size() > 0) {
                        fourthBeans.addAll(firstBeans.get(position).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList());
                    }
                }
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                // Tab 0 takes the chosen name. With one tab, a placeholder tab is added for level
                // two. For a new root, the second title becomes the placeholder and tabs three and
                // four are dropped, removing index 3 before index 2 so the indices stay valid.
                // Example: titles [A, B, C, D] and new root E give [E, placeholder].
                strings.set(0, firstBeans.get(position).getOrgName());
                if (strings.size() == 1) {
                    strings.add("请选择");
                } else if (strings.size() > 1 && position != oldFirstSelected) {
                    strings.set(1, "请选择");
                    if (strings.size() == 4) {
                        strings.remove(3);
                        strings.remove(2);
                    } else if (strings.size() == 3) {
                        strings.remove(2);
                    }
                }
                // setupWithViewPager rebuilds the tabs from the adapter's titles and
                // notifyDataSetChanged refreshes the page count. The second tab is then selected
                // so the user continues one level down.
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(1).select();
            } else {
                // The root has no children, so it is a complete choice. The old lower indices are
                // cleared, only the first tab remains, and areaPositions already holds the
                // one-index path.
                oldSecondSelected = -1;
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                strings.set(0, firstBeans.get(position).getOrgName());
                // Walks backwards and removes every title but index 0, so each removal leaves the
                // indices still to be visited unchanged.
                for (int i = strings.size() - 1; i >= 0; i--) {
                    if (i > 0) {
                        strings.remove(i);
                    }
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                areaPositions = new int[]{firstSelected};
                secondSelected = -1;
            }
            // Remembered for the next click, which compares against it to tell a repeat click from
            // a new root.
            oldFirstSelected = firstSelected;
        });

        secondBeans = new ArrayList<>();
        secondAdapter = new OrganizationPickerAdapter(R.layout.item_address, secondBeans);
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        secondRecyclerView.setLayoutManager(manager2);
        secondRecyclerView.setAdapter(secondAdapter);
        // Mirrors the root handler one level down. addAll copied the references, so secondBeans
        // holds the same node objects as the chosen root's child list. That is why the old
        // second-level node can be unmarked through firstBeans with oldFirstSelected.
        secondAdapter.setOnItemClickListener((adapter, view1, position) -> {
            thirdBeans.clear();
            fourthBeans.clear();
            secondBeans.get(position).setStatus(true);
            secondSelected = position;
            if (oldSecondSelected != -1 && oldSecondSelected != secondSelected) {
                firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).setStatus(false);
            }
            // A new second-level choice unmarks the old third and fourth nodes and resets both
            // lower levels to -1. A repeat click keeps them.
            if (position != oldSecondSelected) {
                if (oldThirdSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).setStatus(false);
                }
                if (oldFourthSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList().get(oldFourthSelected).setStatus(false);
                }
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                thirdSelected = -1;
                fourthSelected = -1;
            }

            if (secondBeans.get(position).getOrgList() != null && secondBeans.get(position).getOrgList().size() > 0) {
                thirdBeans.addAll(secondBeans.get(position).getOrgList());
                // Same row clicked again: the fourth list is restored from the remembered
                // third-level index so the earlier deeper view returns.
                if (position == oldSecondSelected) {
                    if (oldThirdSelected != -1 && firstBeans.get(firstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList() != null && firstBeans.get(firstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList().size() > 0) {
                        fourthBeans.addAll(firstBeans.get(firstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList());
                    }

                }
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();

                // Tab 1 gets the name. A placeholder third tab is appended when only two tabs
                // exist. For a new second-level choice, the third title is reset to the
                // placeholder and any fourth tab is dropped.
                strings.set(1, secondBeans.get(position).getOrgName());
                if (strings.size() == 2) {
                    strings.add("请选择");
                } else if (strings.size() > 2 && position != oldSecondSelected) {
                    strings.set(2, "请选择");
                    if (strings.size() == 4) {
                        strings.remove(3);
                    }
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(2).select();
            } else {
                // The node has no children, so the path ends here. Titles are trimmed to two, the
                // lower old indices are cleared and areaPositions becomes {firstSelected,
                // secondSelected}.
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                strings.set(1, secondBeans.get(position).getOrgName());
                for (int i = strings.size() - 1; i >= 0; i--) {
                    if (i > 1) {
                        strings.remove(i);
                    }
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                areaPositions = new int[]{firstSelected, secondSelected};
                thirdSelected = -1;
            }
            oldSecondSelected = secondSelected;
        });

        thirdBeans = new ArrayList<>();
        thirdAdapter = new OrganizationPickerAdapter(R.layout.item_address, thirdBeans);
        LinearLayoutManager manager3 = new LinearLayoutManager(context);
        thirdRecyclerView.setLayoutManager(manager3);
        thirdRecyclerView.setAdapter(thirdAdapter);
        // Third-level handler. The fourth list is always rebuilt from the clicked node's children,
        // so no repeat-click restore is needed, though the fourth selection survives a repeat
        // click.
        thirdAdapter.setOnItemClickListener((adapter, view1, position) -> {
            fourthBeans.clear();
            thirdBeans.get(position).setStatus(true);
            thirdSelected = position;
            if (oldThirdSelected != -1 && oldThirdSelected != thirdSelected) {
                firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).setStatus(false);
            }
            if (position != oldThirdSelected) {
                if (oldFourthSelected != -1) {
                    firstBeans.get(oldFirstSelected).getOrgList().get(oldSecondSelected).getOrgList().get(oldThirdSelected).getOrgList().get(oldFourthSelected).setStatus(false);
                }
                oldFourthSelected = -1;
                fourthSelected = -1;
            }
            if (thirdBeans.get(position).getOrgList() != null && thirdBeans.get(position).getOrgList().size() > 0) {
                fourthBeans.addAll(thirdBeans.get(position).getOrgList());
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                // On a repeat click with four tabs, the fourth title keeps the chosen leaf's name.
                // Only a new third-level choice resets it to the placeholder.
                strings.set(2, thirdBeans.get(position).getOrgName());
                if (strings.size() == 3) {
                    strings.add("请选择");
                } else if (strings.size() == 4 && position != oldThirdSelected) {
                    strings.set(3, "请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(3).select();
            } else {
                // The third-level node has no children, so the fourth tab is dropped and the path
                // is fixed at three indices.
                oldFourthSelected = -1;
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                strings.set(2, thirdBeans.get(position).getOrgName());
                if (strings.size() == 4) {
                    strings.remove(3);
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                areaPositions = new int[]{firstSelected, secondSelected, thirdSelected};
                fourthSelected = -1;
            }
            oldThirdSelected = thirdSelected;
        });

        fourthBeans = new ArrayList<>();
        fourthAdapter = new OrganizationPickerAdapter(R.layout.item_address, fourthBeans);
        LinearLayoutManager manager4 = new LinearLayoutManager(context);
        fourthRecyclerView.setLayoutManager(manager4);
        fourthRecyclerView.setAdapter(fourthAdapter);

        fourthAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The deepest level: every click here yields a full four-index path and needs no tab
            // to be added.
            strings.set(3, fourthBeans.get(position).getOrgName());
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();

            fourthBeans.get(position).setStatus(true);
            fourthSelected = position;
            // fourthBeans still holds the same parent's children whenever oldFourthSelected is not
            // -1, because any new third-level choice resets that index to -1. So the old row can
            // be unmarked directly through fourthBeans.
            if (oldFourthSelected != -1 && oldFourthSelected != position) {
                fourthBeans.get(oldFourthSelected).setStatus(false);
            }
            fourthAdapter.notifyDataSetChanged();
            areaPositions = new int[]{firstSelected, secondSelected, thirdSelected, fourthSelected};
            oldFourthSelected = fourthSelected;
        });

        tabLayout.setupWithViewPager(viewPager);

        // Restores the path given to the constructor once all views, lists and adapters exist.
        setSelect(areaPositions);
    }

    /**
     * Rebuilds titles, lists, marks and both sets of indices from a path. Titles are appended to
     * strings rather than replacing them. On the call from onCreateView, strings starts empty, so
     * the tab count equals the number of entries added here.
     */
    public void setSelect(int... areaPositions) {
        if (areaPositions == null) {
            firstSelected = -1;
            secondSelected = -1;
            thirdSelected = -1;
            fourthSelected = -1;
            // With no path, a single placeholder tab is shown on the first page and all lower
            // lists are emptied.
            strings.add("请选择");
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(0).select();
            if (firstSelected != -1) {
                firstBeans.get(firstSelected).setStatus(false);
            }
            if (secondSelected != -1) {
                firstBeans.get(firstSelected).getOrgList().get(secondSelected).setStatus(false);
            }
            if (thirdSelected != -1) {
                firstBeans.get(firstSelected).getOrgList().get(secondSelected).getOrgList().get(thirdSelected).setStatus(false);
            }
            if (fourthSelected != -1) {
                firstBeans.get(firstSelected).getOrgList().get(secondSelected).getOrgList().get(thirdSelected).getOrgList().get(fourthSelected).setStatus(false);
            }
            secondBeans.clear();
            thirdBeans.clear();
            fourthBeans.clear();
            firstAdapter.notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
            thirdAdapter.notifyDataSetChanged();
            fourthAdapter.notifyDataSetChanged();
        } else {
            // A four-index path fills one title per level, marks each node on the path and fills
            // the three lower lists from the path's parents. It also records the old indices so
            // later clicks can unmark this path. Example: {1, 0, 2, 3} selects the fourth tab and
            // scrolls the fourth list to row 3. Lengths 0 or above 4 match no branch and leave
            // strings empty.
            if (areaPositions.length == 4) {
                tvConfirm.setEnabled(true);
                firstSelected = areaPositions[0];
                secondSelected = areaPositions[1];
                thirdSelected = areaPositions[2];
                fourthSelected = areaPositions[3];
                strings.add(firstBeans.get(areaPositions[0]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList().get(areaPositions[3]).getOrgName());
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                // The tab at length minus one belongs to the deepest chosen level.
                tabLayout.getTabAt(areaPositions.length - 1).select();

                if (firstSelected != -1) {
                    firstBeans.get(firstSelected).setStatus(false);
                }
                if (secondSelected != -1) {
                    firstBeans.get(firstSelected).getOrgList().get(secondSelected).setStatus(false);
                }
                if (thirdSelected != -1) {
                    firstBeans.get(firstSelected).getOrgList().get(secondSelected).getOrgList().get(thirdSelected).setStatus(false);
                }
                firstBeans.get(areaPositions[0]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList().get(areaPositions[3]).setStatus(true);
                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList());
                thirdBeans.clear();
                thirdBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList());
                fourthBeans.clear();
                fourthBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList());
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();

                oldFirstSelected = areaPositions[0];
                oldSecondSelected = areaPositions[1];
                oldThirdSelected = areaPositions[2];
                oldFourthSelected = areaPositions[3];

                fourthRecyclerView.scrollToPosition(oldFourthSelected == -1 ? 0 : oldFourthSelected);
            } else if (areaPositions.length == 3) {
                tvConfirm.setEnabled(true);
                firstSelected = areaPositions[0];
                secondSelected = areaPositions[1];
                thirdSelected = areaPositions[2];
                fourthSelected = -1;
                strings.add(firstBeans.get(areaPositions[0]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgName());
                if (firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList().size() > 0) {
                    strings.add("请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(areaPositions.length - 1).select();

                if (firstSelected != -1) {
                    firstBeans.get(firstSelected).setStatus(false);
                }
                if (secondSelected != -1) {
                    firstBeans.get(firstSelected).getOrgList().get(secondSelected).setStatus(false);
                }
                firstBeans.get(areaPositions[0]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).setStatus(true);
                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList());
                thirdBeans.clear();
                thirdBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList());
                if (firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList().size() > 0) {
                    fourthBeans.clear();
                    fourthBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().get(areaPositions[2]).getOrgList());
                }
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
                oldFirstSelected = areaPositions[0];
                oldSecondSelected = areaPositions[1];
                oldThirdSelected = areaPositions[2];
                oldFourthSelected = -1;
                thirdRecyclerView.scrollToPosition(oldThirdSelected == -1 ? 0 : oldThirdSelected);
            } else if (areaPositions.length == 2) {
                tvConfirm.setEnabled(true);
                firstSelected = areaPositions[0];
                secondSelected = areaPositions[1];
                thirdSelected = -1;
                fourthSelected = -1;
                strings.add(firstBeans.get(areaPositions[0]).getOrgName());
                strings.add(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgName());
                if (firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().size() > 0) {
                    strings.add("请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(areaPositions.length - 1).select();

                firstBeans.get(firstSelected).setStatus(false);
                firstBeans.get(firstSelected).getOrgList().get(secondSelected).setStatus(false);
                firstBeans.get(areaPositions[0]).setStatus(true);
                firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).setStatus(true);
                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList());
                if (firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList().size() > 0) {
                    thirdBeans.clear();
                    thirdBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList().get(areaPositions[1]).getOrgList());
                }
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                oldFirstSelected = areaPositions[0];
                oldSecondSelected = areaPositions[1];
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                secondRecyclerView.scrollToPosition(oldSecondSelected == -1 ? 0 : oldSecondSelected);
            } else if (areaPositions.length == 1) {
                tvConfirm.setEnabled(true);
                firstSelected = areaPositions[0];
                secondSelected = -1;
                thirdSelected = -1;
                fourthSelected = -1;
                strings.add(firstBeans.get(areaPositions[0]).getOrgName());
                if (firstBeans.get(areaPositions[0]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().size() > 0) {
                    strings.add("请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(areaPositions.length - 1).select();

                firstBeans.get(firstSelected).setStatus(false);
                firstBeans.get(areaPositions[0]).setStatus(true);
                if (firstBeans.get(areaPositions[0]).getOrgList() != null && firstBeans.get(areaPositions[0]).getOrgList().size() > 0) {
                    secondBeans.clear();
                    secondBeans.addAll(firstBeans.get(areaPositions[0]).getOrgList());
                }
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                oldFirstSelected = areaPositions[0];
                oldSecondSelected = -1;
                oldThirdSelected = -1;
                oldFourthSelected = -1;
                firstRecyclerView.scrollToPosition(oldFirstSelected == -1 ? 0 : oldFirstSelected);
            }
        }
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public boolean back() {
        return true;
    }

    /**
     * Serves the four fixed page views, with the count and titles taken from strings. Each page
     * object is the view itself, which isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private View mCurrentView;//当前显示的view

        public View getCurrentView() {
            return mCurrentView;
        }

        @Override
        public int getCount() {
            return strings.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentView = views.get(position);

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
