/*
 * Holds static arrays that the screens read, plus a helper that builds the server base address.
 * The audio arrays are indexed by genre, then by track. Only the first genre has entries. For a
 * given genre, audio_display, audio_save_name and audio_links line up item by item.
 */
package com.solsavel.garba2new;

public class Lists {

	/**
	 * Computed once when the class loads. It must stay above audio_links, because static
	 * initializers run in text order and the links concatenate it.
	 */
	static String domain_name = getDomain();

	static int[] gList = {};

	// ------------------AUDIO ARRAYS--------------------------

	static int[][] audio_display = { 
		new int[] { R.string.song1, R.string.song2,
					R.string.song3, R.string.song4, R.string.song5,
					R.string.song6, R.string.song7, R.string.song8,
					R.string.song9, R.string.song10 }, new int[] {}, new int[] {},
				new int[] {}, new int[] {}, new int[] {} };

	/**
	 * Local file names for saving, matched by index to the titles in audio_display.
	 */
	static String[][] audio_save_name = {
		new String[] { "45_nonstop_dandiya_mix.mp3",
					   "45_nonstop_dandiya_mix_2.mp3", 
					   "Aavo_Ramva_Raas.mp3",
					   "Aavo_Ramva_Raas_2.mp3", 
					   "Chhel_Chhabilo.mp3",
					   "Chhel_Chhabilo_2.mp3", 
					   "Dholida_Pankhida.mp3",
					   "Dholida_Pankhida_2.mp3", 
					   "Non_Stop_Dandiya_Mix.mp3", 
					   "Radha_Kaise_Na_Jale.mp3" }, new String[] {},
				new String[] {}, new String[] {}, new String[] {},
				new String[] {} };

	/**
	 * Download addresses made from domain_name, a fixed path and the same file names as
	 * audio_save_name.
	 */
	static String[][] audio_links = {
		new String[] { domain_name+"/member/Navratre_garba_dandiya/45_nonstop_dandiya_mix.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/45_nonstop_dandiya_mix_2.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Aavo_Ramva_Raas.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Aavo_Ramva_Raas_2.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Chhel_Chhabilo.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Chhel_Chhabilo_2.mp3", 
					   domain_name+"/member/Navratre_garba_dandiya/Dholida_Pankhida.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Dholida_Pankhida_2.mp3", 
					   domain_name+"/member/Navratre_garba_dandiya/Non_Stop_Dandiya_Mix.mp3",
					   domain_name+"/member/Navratre_garba_dandiya/Radha_Kaise_Na_Jale.mp3" }, new String[] {},
				new String[] {}, new String[] {}, new String[] {},
				new String[] {} };

	// -----------------IMAGES ARRAYS------------------------------

	static Integer[] genre_images = { R.drawable.genre1_75 };
	
	static Integer[] audio_images_512 = { R.drawable.genre1 };

	static Integer[] mThumbIds = {};

	/**
	 * Resource ids that ImageViewFragment steps through; the array length sets its wrap-around
	 * bounds.
	 */
	static Integer[] images_full = { R.drawable.wall1, R.drawable.wall2, R.drawable.wall3 };

	/**
	 * Joins a scheme, a name and a suffix. Each character of the name in the range 97 to 122 is
	 * shifted down by one code point, so 'c' (99) becomes 'b' (98); all other characters pass
	 * through unchanged.
	 */
	public static String getDomain() {
		String proto = "http://";
		String name = "boespxbmm";
		String domain = ".in";
		String name_final = "";
		for (int i = 0; i < name.length(); i++) {
			int ch = (int) name.charAt(i);
			if (ch >= 97 && ch <= 122) {
				ch -= 1; // Converting to previous ASCII in the Alphabet
			}
			name_final = name_final + (char) ch;
		}
		return proto + name_final + domain;
	}
}
