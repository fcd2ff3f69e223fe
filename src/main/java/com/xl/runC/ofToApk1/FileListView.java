/*
 * An activity that lets the user browse folders and pick one file. onCreate reads the title, start
 * folder, start file and extension filter from the launching intent, then opens the start folder.
 * showDir rebuilds the list and keeps files in step with the adapter rows, so a clicked position
 * maps to its File. Clicking a folder, including the parent row, opens it; clicking a file returns
 * its folder and absolute path with RESULT_OK.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xl.list.MyAdapter;
import com.xl.runC.ofToApk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件选择界面
 * 点文件夹进入, 点文件返回 RESULT_OK 和 homepath(当前文件夹), filepath(文件绝对路径);
 * 返回键返回 RESULT_CANCELED.
 */
public class FileListView extends Activity implements AdapterView.OnItemClickListener {

	TextView text;
	MyAdapter adapter;
	// 与列表每一行对应的文件
	List<File> files = new ArrayList<File>();
	/**
	 * The folder currently shown; it is returned as homepath when a file is picked.
	 */
	File dir;
	/**
	 * Name suffix filter, compared ignoring case; null lists every file.
	 */
	String filetype;
	Bitmap folderBitmap;
	Bitmap docBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelist);
		Intent intent = getIntent();
		String title = intent.getStringExtra("explorer_title");
		if (title != null) {
			setTitle(title);
		}
		String homepath = intent.getStringExtra("homepath");
		String filepath = intent.getStringExtra("filepath");
		filetype = intent.getStringExtra("filetype");

		// Icons are decoded once and reused for every row.
		folderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ex_folder);
		docBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ex_doc);

		text = (TextView) findViewById(R.id.filelist_text);
		ListView list = (ListView) findViewById(R.id.list);
		adapter = new MyAdapter(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		// filepath 可以是相对 homepath 的路径, 也可以是绝对路径
		File start;
		if (filepath == null) {
			// With no filepath, the list opens at homepath, or at the file system root when
			// homepath is also absent.
			start = new File(homepath != null ? homepath : "/");
		} else {
			start = new File(filepath);
			if (!start.isAbsolute()) {
				// A relative filepath resolves against homepath: /sdcard with a/b.c gives
				// /sdcard/a/b.c.
				start = new File(homepath, filepath);
			}
		}
		// A file start opens its containing folder; a path that does not exist goes to showDir as
		// is and lists only its parent row.
		if (start.isFile()) {
			start = start.getParentFile();
		}
		showDir(start);
	}

	// 显示文件夹内容: 先文件夹, 后文件, 各按名字排序
	void showDir(File dir) {
		this.dir = dir;
		text.setText(dir.getPath());
		// files and the adapter are cleared together so row indices stay paired.
		files.clear();
		adapter.clear();

		File parent = dir.getParentFile();
		if (parent != null) {
			// Whenever the folder has a parent, that parent is row 0, shown as ".."; the root has
			// none.
			files.add(parent);
			adapter.add(folderBitmap, "..", "");
		}

		List<File> folders = new ArrayList<File>();
		List<File> docs = new ArrayList<File>();
		// listFiles returns null for a missing or unreadable folder, which leaves only the parent
		// row.
		File[] list = dir.listFiles();
		if (list != null) {
			for (File f : list) {
				if (f.isDirectory()) {
					folders.add(f);
				} else if (filetype == null || f.getName().toLowerCase().endsWith(filetype.toLowerCase())) {
					docs.add(f);
				}
			}
		}
		Comparator<File> byName = new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		};
		File[] sorted = folders.toArray(new File[0]);
		Arrays.sort(sorted, byName);
		for (File f : sorted) {
			files.add(f);
			adapter.add(folderBitmap, f.getName(), "");
		}
		sorted = docs.toArray(new File[0]);
		Arrays.sort(sorted, byName);
		for (File f : sorted) {
			files.add(f);
			// File rows show their size in bytes as the second text.
			adapter.add(docBitmap, f.getName(), String.valueOf(f.length()));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on files and adapter rows matching one to one.
		File f = files.get(position);
		if (f.isDirectory()) {
			showDir(f);
		} else {
			Intent data = new Intent();
			// homepath is the shown folder's path as given, not made absolute.
			data.putExtra("homepath", dir.getPath());
			data.putExtra("filepath", f.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always cancels the pick, even inside a subfolder; it does not go up a level.
		setResult(RESULT_CANCELED);
		finish();
	}
}
