/*
 * Drives the engine's file picker from end to end on Robolectric: the recording run activity is
 * asked to browse a temporary folder, which must launch the list activity for result with request
 * code 1001. The list activity is then built from that captured intent. Its result is fed back
 * through the run activity's onActivityResult, where the tests check the event the engine receives
 * and the path it can read back. Both tests share the run and chooser fields, which open() fills
 * and must run first.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.xl.runC.ofToApk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	RecordingRun run;
	Intent chooser;

	/**
	 * Builds sub/in.c, b.c, A.c and z.txt under the temporary root, so both the directory listing
	 * and the .c filter have something to show and something to hide. The file calls must come in
	 * this order: init, then set the type, then begin the view. Only then does a picker start.
	 */
	FileListView open() throws Exception {
		File root = tmp.getRoot();
		new File(root, "sub").mkdir();
		new File(root, "sub/in.c").createNewFile();
		new File(root, "b.c").createNewFile();
		new File(root, "A.c").createNewFile();
		new File(root, "z.txt").createNewFile();
		run = Robolectric.buildActivity(RecordingRun.class).setup().get();
		run.N2J_fileInit(0);
		run.N2J_fileSetType(".c", 1);
		run.N2J_fileBeginView(root.getParent(), root.getPath());
		// Robolectric records the start instead of launching it; the test builds the list activity
		// itself from this intent.
		ShadowActivity.IntentForResult started = shadowOf(run).getNextStartedActivityForResult();
		assertEquals(1001, started.requestCode);
		chooser = started.intent;
		return Robolectric.buildActivity(FileListView.class, chooser).setup().get();
	}

	/**
	 * Each adapter item is a map, and the label shown for the row is read from its "title" entry.
	 */
	static List<Object> titles(ListView list) {
		List<Object> t = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			t.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("title"));
		return t;
	}

	@Test
	public void tappingAFileReturnsItToTheEngine() throws Exception {
		FileListView f = open();
		assertEquals(FileListView.class.getName(), chooser.getComponent().getClassName());
		assertEquals(".c", chooser.getStringExtra("filetype"));
		assertEquals(tmp.getRoot().getPath(), chooser.getStringExtra("filepath"));
		ListView list = (ListView) f.findViewById(R.id.list);
		TextView title = (TextView) f.findViewById(R.id.filelist_text);
		assertEquals(tmp.getRoot().getPath(), title.getText().toString());
		// Position 0 is "..", then the directory, then the .c files; z.txt is left out by the ".c"
		// filter.
		assertEquals("[.., sub, A.c, b.c]", titles(list).toString());

		// Position 1 is "sub", so this click descends into it; the same position in the new list
		// is in.c, so the second click picks the file.
		list.performItemClick(null, 1, 1);
		assertEquals(new File(tmp.getRoot(), "sub").getPath(), title.getText().toString());
		assertEquals("[.., in.c]", titles(list).toString());
		list.performItemClick(null, 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		Intent data = shadowOf(f).getResultIntent();
		String path = new File(tmp.getRoot(), "sub/in.c").getAbsolutePath();
		assertEquals(path, data.getStringExtra("filepath"));
		// The result carries the chosen file as an absolute path and the folder it was picked from
		// as homepath.
		assertEquals(new File(tmp.getRoot(), "sub").getPath(), data.getStringExtra("homepath"));
		run.onActivityResult(1001, shadowOf(f).getResultCode(), data);
		// After a successful pick, the engine gets event type 10 with code 0, and N2J_fileGetPath
		// returns the chosen path.
		assertEquals("native_event(10,0,0)", run.calls.get(run.calls.size() - 1));
		assertEquals(path, run.N2J_fileGetPath());
	}

	@Test
	public void backCancelsAndTellsTheEngine() throws Exception {
		FileListView f = open();
		f.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(f).getResultCode());
		run.onActivityResult(1001, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
		// A cancelled pick reaches the engine as event type 10 with code 1 instead of 0.
		assertEquals("native_event(10,1,0)", run.calls.get(run.calls.size() - 1));
	}
}
