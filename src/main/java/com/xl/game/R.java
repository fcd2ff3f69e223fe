package com.xl.game;

public final class R {
	private R() {
	}

	public static final class layout {
		private layout(){}
		public static final int dlg_progress = 0x7f040002;
	}

	public static final class id {
		private id(){}
		public static final int progress_text = 0x7f030016;
	}

	public static final class string {
		private string(){}
		public static final int app_name = 0x7f050001;
	}
}
