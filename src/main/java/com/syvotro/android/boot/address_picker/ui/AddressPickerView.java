/*
 * Shows a bottom-anchored dialog for drilling down a tree of AddressDto items up to four levels
 * deep, with one tab and one list page per level. A click on a level fills the next level's list
 * from the clicked item's children and moves to that tab. When the item has no children, the click
 * instead closes the dialog and passes the chosen index path to the callback. The status flag on
 * each DTO marks the path in view, and the old* fields remember that path so a later click or
 * setSelect can clear it. strings supplies both the page count and the tab titles and exists only
 * after setSelect runs, so setSelect must come before the dialog is shown.
 */
package com.syvotro.android.boot.address_picker.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.address_picker.adapter.AddressPickerAdapter;
import com.syvotro.android.boot.address_picker.dto.AddressDto;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerView extends Dialog {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivClose;

    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    private RecyclerView thirdRecyclerView;
    private RecyclerView fourthRecyclerView;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Four pre-inflated pages, one per level; the pager reuses them by position instead of
     * inflating a page each time.
     */
    private List<View> views;
    /**
     * Tab titles, one per visible page: the chosen names followed by at most one placeholder.
     * Every add is guarded by a size of 1, 2 or 3, so the list never grows past four, matching
     * views.
     */
    private List<String> strings;

    /**
     * Shares its name with the interface type; in an expression a variable obscures a type, so the
     * callback calls below go to this field. It is called without a null check on each leaf click,
     * so setAreaPickerViewCallback must come first.
     */
    private AddressPickerViewCallback AddressPickerViewCallback;
    private List<AddressDto> firstBeans;
    private List<AddressDto> secondBeans;
    private List<AddressDto> thirdBeans;
    private List<AddressDto> fourthBeans;

    private AddressPickerAdapter firstAdapter;
    private AddressPickerAdapter secondAdapter;
    private AddressPickerAdapter thirdAdapter;
    private AddressPickerAdapter fourthAdapter;

    /**
     * Set in onCreate; lets setSelect with null skip the view work while the views do not exist
     * yet.
     */
    private boolean isCreate;
    private Context context;
    /**
     * Indexes reported to the callback. A click updates only its own level, so deeper values stay
     * as they were until a deeper click or setSelect overwrites them.
     */
    private int firstSelected=-1;
    private int secondSelected=-1;
    private int thirdSelected=-1;
    private int fourthSelected=-1;

    /**
     * Path whose DTOs currently carry status true; -1 means no selection at that level. A deeper
     * index is meaningful only under the shallower ones, since clearing walks down from firstBeans
     * through them.
     */
    private int oldFirstSelected=-1;
    private int oldSecondSelected=-1;
    private int oldThirdSelected=-1;
    private int oldFourthSelected=-1;


    /**
     * firstBeans is kept by reference, and the status flags of its DTOs and their nested children
     * are written in place, so the flags persist in the caller's objects between shows.
     */
    public AddressPickerView(@NonNull Context context, int themeResId, List<AddressDto> firstBeans) {
        super(context, themeResId);

        this.firstBeans=firstBeans;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_address_pickerview);
        Window window = getWindow();
        isCreate=true;
        //居于底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        //进入退出的动画
        window.setWindowAnimations(R.style.PickerAnim);


        tabLayout=findViewById(R.id.tablayout);
        viewPager=findViewById(R.id.viewpager);
        ivClose=findViewById(R.id.iv_address_close);
        // Closing by the icon dismisses without calling the callback.
        ivClose.setOnClickListener(v->dismiss());

        // Each level gets its own copy of the same list layout, later added to the pager by
        // ViewPagerAdapter.
        View view1=LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview,null,false);
        View view2=LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview,null,false);
        View view3=LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview,null,false);
        View view4=LayoutInflater.from(context).inflate(R.layout.layout_address_picke_recyclerview,null,false);

        firstRecyclerView=view1.findViewById(R.id.address_picker_recyclerview);
        secondRecyclerView=view2.findViewById(R.id.address_picker_recyclerview);
        thirdRecyclerView=view3.findViewById(R.id.address_picker_recyclerview);
        fourthRecyclerView=view4.findViewById(R.id.address_picker_recyclerview);

        views=new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        viewPagerAdapter=new ViewPagerAdapter();
        // From here on the pager and tabs read getCount, and so strings (setupWithViewPager builds
        // the tabs from it at once), so setSelect must have run before the dialog is first shown.
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The first list is bound to the caller's firstBeans directly, so flag changes on those
        // DTOs appear after a notify.
        firstAdapter=new AddressPickerAdapter(R.layout.item_address,firstBeans);
        firstRecyclerView.setAdapter(firstAdapter);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(context);
        firstRecyclerView.setLayoutManager(layoutManager1);
        // First-level click. The three deeper lists are emptied first because any first-level
        // choice replaces everything below it; only this item's children are put back.
        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            secondBeans.clear();
            thirdBeans.clear();
            fourthBeans.clear();

            firstBeans.get(position).setStatus(true);
            firstSelected=position;
            // Unflags the previously chosen first-level item, unless the same item was clicked
            // again.
            if (oldFirstSelected!=-1){
            if (oldFirstSelected!=firstSelected){
                    firstBeans.get(oldFirstSelected).setStatus(false);
                }
            }


            // A different first-level item invalidates the old deeper path. Its flags are cleared
            // by walking from oldFirstSelected, which still holds its old value here, and then the
            // deeper old indexes reset to -1. Reclicking the same item keeps them, so their flags
            // survive.
            if (position==oldFirstSelected){
            }else{
                if (oldSecondSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).setStatus(false);
                }
                if (oldThirdSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).setStatus(false);
                }
                if (oldFourthSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).getAddressDtoList().get(oldFourthSelected).setStatus(false);
                }
                oldSecondSelected=-1;
                oldThirdSelected=-1;
                oldFourthSelected=-1;
            }
            // Captured before oldFirstSelected is overwritten; it decides below whether the deeper
            // tab titles are reset.
            boolean firstChanged=position!=oldFirstSelected;
            oldFirstSelected=firstSelected;

                // An item with children opens the next level; an item without children ends the
                // pick here.
                if (firstBeans.get(position).getAddressDtoList()!=null && firstBeans.get(position).getAddressDtoList().size()>0){

                    secondBeans.addAll(firstBeans.get(position).getAddressDtoList());
                    // All four adapters are notified: the first for the flag changes and the
                    // deeper ones because their lists were just cleared or refilled.
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();

                    strings.set(0,firstBeans.get(position).getAddressName());

                    // Example: titles [A, B, C] and a click on a different first item X with
                    // children give [X, placeholder], with the while loop trimming C. If the same
                    // item is reclicked, only title 0 is rewritten, and B and C stay.
                    if (strings.size()==1){
                        strings.add("请选择");
                    }else if (strings.size()>1) {
                        if (firstChanged){
                            strings.set(1,"请选择");
                            while (strings.size()>2){
                                strings.remove(strings.size()-1);
                            }
                        }
                    }
                    // Rebuilds the tabs from the updated titles and refreshes the pager before
                    // selecting tab 1, which exists only once the tabs reflect the added title.
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    tabLayout.getTabAt(1).select();

                }else{

                    // Leaf at level one: no deeper path remains, so the deeper old indexes reset
                    // and the callback receives only the first index.
                    oldSecondSelected=-1;
                    oldThirdSelected=-1;
                    oldFourthSelected=-1;
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();
                    strings.set(0,firstBeans.get(position).getAddressName());
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    dismiss();
                    AddressPickerViewCallback.callback(firstSelected);
                }
        });

        // Created after the first listener is set; that listener runs only on a click, by which
        // time all four lists exist.
        secondBeans=new ArrayList<>();
        secondAdapter=new AddressPickerAdapter(R.layout.item_address,secondBeans);
        LinearLayoutManager layoutManager2=new LinearLayoutManager(context);
        secondRecyclerView.setLayoutManager(layoutManager2);
        secondRecyclerView.setAdapter(secondAdapter);
        // Second-level click, following the same scheme one level down. The old second flag is
        // reached through firstBeans at oldFirstSelected, the item whose children fill
        // secondBeans.
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            thirdBeans.clear();
            fourthBeans.clear();
            secondBeans.get(position).setStatus(true);
            secondSelected=position;
            if (oldSecondSelected!=-1){
                if (oldSecondSelected!=secondSelected){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).setStatus(false);
                }
            }

            // A different second item clears the old third and fourth flags along the old path
            // before their indexes reset.
            if (position==oldSecondSelected){

            }else {
                if (oldThirdSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).setStatus(false);
                }
                if (oldFourthSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).getAddressDtoList().get(oldFourthSelected).setStatus(false);
                }
                oldThirdSelected=-1;
                oldFourthSelected=-1;
            }
            oldSecondSelected=secondSelected;

                if (secondBeans.get(position).getAddressDtoList()!=null && secondBeans.get(position).getAddressDtoList().size()>0){
                    thirdBeans.addAll(secondBeans.get(position).getAddressDtoList());
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();

                    strings.set(1,secondBeans.get(position).getAddressName());
                    // Unlike the first level, the deeper titles reset even when the same item is
                    // reclicked. Example: [A, B, C, D] and a click on Y with children give [A, Y,
                    // placeholder].
                    if (strings.size()==2){
                        strings.add("请选择");
                    }else if (strings.size()>=3){
                        strings.set(2,"请选择");
                        if (strings.size()==4){
                            strings.remove(3);
                        }
                    }
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    // Moves to the third page, now filled with this item's children.
                    tabLayout.getTabAt(2).select();
                }else{

                    // Leaf at level two: the callback receives the first and second indexes.
                    oldThirdSelected=-1;
                    oldFourthSelected=-1;
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();
                    strings.set(1,secondBeans.get(position).getAddressName());
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    dismiss();
                    AddressPickerViewCallback.callback(firstSelected,secondSelected);
                }

        });


        thirdBeans=new ArrayList<>();
        thirdAdapter=new AddressPickerAdapter(R.layout.item_address,thirdBeans);
        LinearLayoutManager layoutManager3=new LinearLayoutManager(context);
        thirdRecyclerView.setLayoutManager(layoutManager3);
        thirdRecyclerView.setAdapter(thirdAdapter);
        // Third-level click: the fourth list is emptied and refilled from the clicked item's
        // children, or else the pick ends with three indexes.
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> {

            fourthBeans.clear();
            thirdBeans.get(position).setStatus(true);
            thirdSelected=position;
            if (oldThirdSelected!=-1){
                if (oldThirdSelected!=thirdSelected){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).setStatus(false);
                }

            }
            if (position==oldThirdSelected){
            }else{
                if (oldFourthSelected!=-1){
                    firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).getAddressDtoList().get(oldFourthSelected).setStatus(false);
                }
                oldFourthSelected=-1;
            }
            oldThirdSelected=thirdSelected;
                if (thirdBeans.get(position).getAddressDtoList()!=null && thirdBeans.get(position).getAddressDtoList().size()>0){
                    fourthBeans.addAll(thirdBeans.get(position).getAddressDtoList());
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();
                    // Title 2 takes the name; a fourth tab is added with the placeholder, or an
                    // existing fourth title is reset to it.
                    strings.set(2,thirdBeans.get(position).getAddressName());
                    if (strings.size()==3){
                        strings.add("请选择");
                    }else if (strings.size()==4) {
                        strings.set(3,"请选择");
                    }
                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    tabLayout.getTabAt(3).select();
                }else{

                    oldFourthSelected=-1;
                    thirdAdapter.notifyDataSetChanged();
                    fourthAdapter.notifyDataSetChanged();
                    strings.set(2,thirdBeans.get(position).getAddressName());

                    tabLayout.setupWithViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    dismiss();
                    AddressPickerViewCallback.callback(firstSelected,secondSelected,thirdSelected);
                }


        });


        fourthBeans=new ArrayList<>();
        fourthAdapter=new AddressPickerAdapter(R.layout.item_address,fourthBeans);
        LinearLayoutManager layoutManager4=new LinearLayoutManager(context);
        fourthRecyclerView.setLayoutManager(layoutManager4);
        fourthRecyclerView.setAdapter(fourthAdapter);
        // A fourth-level click always ends the pick, since there is no fifth page. The old fourth
        // flag is cleared through fourthBeans itself rather than by walking from firstBeans.
        fourthAdapter.setOnItemClickListener((adapter, view, position) -> {
            strings.set(3,fourthBeans.get(position).getAddressName());

            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            fourthBeans.get(position).setStatus(true);
            fourthSelected=position;
            if (oldFourthSelected!=-1){
                if (oldFourthSelected!=position){
                    fourthBeans.get(oldFourthSelected).setStatus(false);

                }

            }

            oldFourthSelected=fourthSelected;
            fourthAdapter.notifyDataSetChanged();
            dismiss();
            AddressPickerViewCallback.callback(firstSelected,secondSelected,thirdSelected,fourthSelected);

        });

    }

    /**
     * Sets the tab titles, flags, lists and old* path from an index path, one index per level
     * starting at the first, or resets to a single placeholder tab for null. Null needs no views
     * and may come before the first show, while a non-null path touches tabLayout and the adapters
     * and so needs onCreate to have run. A call with no arguments passes an empty array, which
     * matches no branch and leaves strings empty.
     */
    public void  setSelect(int...p){
        strings=new ArrayList<>();
        if (p==null){
            strings.add("请选择");
            if (isCreate){
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(0).select();
                // Clears the flags on the previous path; the old* indexes themselves are left as
                // they were.
                clearOldPathFlags();

                secondBeans.clear();
                thirdBeans.clear();
                fourthBeans.clear();
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();
            }
        }else {
            if (p.length==1) {
                strings.add(firstBeans.get(p[0]).getAddressName());

                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                // With p.length titles and no placeholder, the pager shows exactly p.length pages,
                // and the last one is selected.
                tabLayout.getTabAt(p.length - 1).select();

                // Must run before the old* fields are overwritten below, since it walks the
                // previous path through them.
                clearOldPathFlags();


                firstBeans.get(p[0]).setStatus(true);

                firstAdapter.notifyDataSetChanged();
                oldFirstSelected = p[0];

                oldSecondSelected=-1;
                oldThirdSelected = -1;
                oldFourthSelected = -1;

                firstRecyclerView.scrollToPosition(oldFirstSelected==-1?0:oldFirstSelected);
            } else if (p.length==2){
                // Example: setSelect(2, 5) gives titles for firstBeans[2] and its child 5 and
                // selects tab 1. It also fills the second list with the children of firstBeans[2],
                // flags both items and scrolls the second list to 5.
                strings.add(firstBeans.get(p[0]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressName());

                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(p.length-1).select();

                clearOldPathFlags();

                firstBeans.get(p[0]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).setStatus(true);

                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(p[0]).getAddressDtoList());

                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();

                oldFirstSelected = p[0];
                oldSecondSelected=p[1];
                oldThirdSelected=-1;
                oldFourthSelected=-1;
                secondRecyclerView.scrollToPosition(oldSecondSelected==-1?0:oldSecondSelected);
            }else if (p.length==3){
                // Each index is resolved through the ones before it, so every index must be in
                // range for its parent's children list.
                strings.add(firstBeans.get(p[0]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).getAddressName());

                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(p.length-1).select();

                clearOldPathFlags();

                // New flags are set only after the old path has been cleared, so an item on both
                // paths ends up flagged.
                firstBeans.get(p[0]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).setStatus(true);

                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(p[0]).getAddressDtoList());
                thirdBeans.clear();
                thirdBeans.addAll(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList());

                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();

                oldFirstSelected = p[0];
                oldSecondSelected=p[1];
                oldThirdSelected=p[2];
                oldFourthSelected=-1;
                thirdRecyclerView.scrollToPosition(oldThirdSelected==-1?0:oldThirdSelected);
            }else if (p.length==4){
                // As in the shorter branches, each level list is filled from its parent's
                // children, and the deepest list is scrolled to its chosen item.
                strings.add(firstBeans.get(p[0]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).getAddressName());
                strings.add(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).getAddressDtoList().get(p[3]).getAddressName());

                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(p.length-1).select();

                clearOldPathFlags();

                firstBeans.get(p[0]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).setStatus(true);
                firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).getAddressDtoList().get(p[3]).setStatus(true);

                secondBeans.clear();
                secondBeans.addAll(firstBeans.get(p[0]).getAddressDtoList());
                thirdBeans.clear();
                thirdBeans.addAll(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList());
                fourthBeans.clear();
                fourthBeans.addAll(firstBeans.get(p[0]).getAddressDtoList().get(p[1]).getAddressDtoList().get(p[2]).getAddressDtoList());

                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.notifyDataSetChanged();
                fourthAdapter.notifyDataSetChanged();

                oldFirstSelected = p[0];
                oldSecondSelected=p[1];
                oldThirdSelected=p[2];
                oldFourthSelected=p[3];
                fourthRecyclerView.scrollToPosition(oldFourthSelected==-1?0:oldFourthSelected);
            }
        }
        // Item clicks report the *Selected indexes, so they follow the path set here.
        firstSelected=oldFirstSelected;
        secondSelected=oldSecondSelected;
        thirdSelected=oldThirdSelected;
        fourthSelected=oldFourthSelected;
    }

    /** Clears the flags along the path in the old* fields, which item clicks and setSelect keep current. */
    private void clearOldPathFlags() {
        // Each deeper step re-walks from firstBeans, so the shallower indexes must be valid
        // whenever a deeper one is not -1.
        if (oldFirstSelected!=-1){
            firstBeans.get(oldFirstSelected).setStatus(false);
        }
        if (oldSecondSelected!=-1){
            firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).setStatus(false);
        }
        if (oldThirdSelected!=-1){
            firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).setStatus(false);
        }
        if (oldFourthSelected!=-1){
            firstBeans.get(oldFirstSelected).getAddressDtoList().get(oldSecondSelected).getAddressDtoList().get(oldThirdSelected).getAddressDtoList().get(oldFourthSelected).setStatus(false);
        }
    }

    /**
     * Pager adapter over the four prebuilt pages: strings gives the count and titles, and views
     * gives the page at each position.
     */
    class ViewPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view==object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance is reused for a position each time; destroyItem only detaches
            // it, so the RecyclerViews and their adapters survive page changes.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Receives the chosen index path, one index per level from the first, with as many indexes as
     * levels picked (one to four).
     */
    public interface  AddressPickerViewCallback{
        public void callback(int...p);
    }

    /**
     * Replaces any earlier callback; only the one set last is called.
     */
    public void setAreaPickerViewCallback(AddressPickerViewCallback AddressPickerViewCallback){
        this.AddressPickerViewCallback=AddressPickerViewCallback;
    }
}
