package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnzipTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	RecordingRun run;

	@Before
	public void setUp() {
		EmuPath.RUN_NAME = null;
		run = Robolectric.buildActivity(RecordingRun.class).setup().get();
	}

	@After
	public void tearDown() {
		EmuPath.RUN_NAME = null;
	}

	/**
	 * Writes a "d/" directory entry and the file "d/e/a.txt" holding "hi", with no entry for
	 * "d/e/", so the test expects unzipping to create that middle directory on its own.
	 */
	File zip(File f) throws Exception {
		ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
		z.putNextEntry(new ZipEntry("d/"));
		z.putNextEntry(new ZipEntry("d/e/a.txt"));
		z.write("hi".getBytes("UTF-8"));
		// Closing writes the zip's central directory and closes the file stream; without it the
		// archive could not be read.
		z.close();
		return f;
	}

	// waits for the zipThread's message, then a while longer, and returns every event 30
	List<String> events30() throws Exception {
		long end = System.currentTimeMillis() + 5000;
		List<String> got = new ArrayList<String>();
		// Polls for up to 5 s, idling the main looper every 20 ms so that messages posted from the
		// unzip thread are delivered.
		while (got.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			for (String c : run.calls)
				if (c.startsWith("native_event(30,"))
					got.add(c);
		}
		// A second pass 200 ms later rebuilds the list from scratch, so a duplicate event gives
		// two entries and fails the "sent once" checks.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		got.clear();
		for (String c : run.calls)
			if (c.startsWith("native_event(30,"))
				got.add(c);
		return got;
	}

	@Test
	public void zipFileIsUnpackedAndEvent30WithZeroSentOnce() throws Exception {
		File dst = new File(tmp.getRoot(), "out");
		run.N2J_unZip(zip(tmp.newFile("a.zip")).getPath(), dst.getPath());
		assertEquals("[native_event(30,0,0)]", events30().toString());
		assertTrue(new File(dst, "d").isDirectory());
		assertEquals("hi", new String(Files.readAllBytes(new File(dst, "d/e/a.txt").toPath()), "UTF-8"));
	}

	@Test
	public void corruptZipSendsOnlyMinusOne() throws Exception {
		File bad = tmp.newFile("bad.zip");
		Files.write(bad.toPath(), "not a zip".getBytes("UTF-8"));
		run.N2J_unZip(bad.getPath(), tmp.getRoot().getPath() + "/out");
		assertEquals("[native_event(30,-1,0)]", events30().toString());
	}

	@Test
	public void assetsZipInProjectModeIsReadBesideTheRunFile() throws Exception {
		File proj = tmp.newFolder("proj");
		zip(new File(proj, "x.zip"));
		EmuPath.RUN_NAME = new File(proj, "main.c").getPath();
		File dst = new File(tmp.getRoot(), "out");
		run.N2J_unZip("assets://x.zip", dst.getPath());
		assertEquals("[native_event(30,0,0)]", events30().toString());
		assertTrue(new File(dst, "d/e/a.txt").isFile());
	}

	@Test
	public void missingAssetsZipInPackagedModeFailsAtOnce() {
		// RUN_NAME is null and the app ships no x.zip, so the failure must be recorded at once:
		// the last call is checked without waiting or idling the looper.
		run.N2J_unZip("assets://x.zip", tmp.getRoot().getPath() + "/out");
		assertEquals("native_event(30,-1,0)", run.calls.get(run.calls.size() - 1));
	}
}
