/*
 * Exercises ZipUtil and FileUtil inside a JUnit temporary folder. The first test builds a small
 * tree (a nested file with multibyte text, a top-level file and an empty folder), zips it into
 * out/logs.zip, unzips that into dest and checks the contents, the file count and that the empty
 * folder survives. The second checks that a cut whose target cannot be created leaves the source
 * file untouched. The third hand-builds an archive with a "../" entry and checks that unzip writes
 * only the entry that stays inside the target.
 */
package com.syvotro.android.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipThenUnzipGivesTheSameTree() throws Exception {
        File logs = new File(tmp.getRoot(), "logs");
        // Both mkdirs must succeed; the empty folder checks that a directory holding no files
        // still comes back out of the archive.
        assertTrue(new File(logs, "2024-05").mkdirs() && new File(logs, "empty").mkdirs());
        FileUtil.getInstance().writeFile(new File(logs, "2024-05/a.log"), "第一行\n");
        FileUtil.getInstance().writeFile(new File(logs, "b.txt"), "b");

        File out = tmp.newFolder("out");
        // The archive is named after the source folder, logs giving out/logs.zip, which is the
        // path the unzip line reads.
        ZipUtil.getInstance().zip(logs, out);
        File dest = tmp.newFolder("dest");
        ZipUtil.getInstance().unzip(new File(out, "logs.zip"), dest);

        // Paths start with logs/ because the archive keeps the top folder's name rather than
        // unpacking its contents straight into dest.
        assertEquals("第一行\n", FileUtil.getInstance().readFile(new File(dest, "logs/2024-05/a.log")));
        assertEquals("b", FileUtil.getInstance().readFile(new File(dest, "logs/b.txt")));
        assertEquals(2, FileUtil.getInstance().fileNumberOf(new File(dest, "logs")));
        assertTrue(new File(dest, "logs/empty").isDirectory());
    }

    @Test
    public void aCutThatCannotCopyKeepsTheSource() throws Exception {
        File source = new File(tmp.getRoot(), "a.txt");
        FileUtil.getInstance().writeFile(source, "menu");
        File blocker = tmp.newFile("blocker");
        // blocker is a plain file, so no folder can be made under it and the copy half of the cut
        // fails; the source must then still hold its text.
        FileUtil.getInstance().cut(source, new File(blocker, "a.txt"));
        assertEquals("menu", FileUtil.getInstance().readFile(source));
    }

    @Test
    public void unzipSkipsEntriesThatClimbOutOfTheTarget() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Written as named, this entry would land at tmp/escaped.txt, beside dest, which is
            // the path asserted absent below.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write('x');
            // A normal entry after the bad one shows unzip goes on past a skipped entry instead of
            // stopping.
            out.putNextEntry(new ZipEntry("kept.txt"));
            out.write('y');
        }
        File dest = tmp.newFolder("dest");
        ZipUtil.getInstance().unzip(zip, dest);
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
        assertEquals("y", FileUtil.getInstance().readFile(new File(dest, "kept.txt")));
    }
}
