/*
 * Builds, on each call, a fresh ordered list of Mission objects for one of four routes:
 * missionOnePlaces, romePlaces, missionTwoPlaces and missionThreePlaces. Each builder creates its
 * Missions from two fixed numbers, fills title, description and verseDescription by looking up
 * string keys through LocaleStrings with the language from getLocale, and sets a book, chapter and
 * verse reference. It then appends the Missions in route order and returns the list. The only
 * shared state is the static contentHelper, which getContentHelper fills lazily; the list builders
 * neither read nor write it, and they keep nothing between calls.
 */
package app.bible.db;

import android.app.Activity;

import app.content.model.Mission;
import app.share.ContextUtils;
import app.share.LocaleStrings;
import app.share.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the lists of places, with coordinates and localized texts, for each journey.
 * 
 */
public class PlaceLists {

	/**
	 * Shared by all callers and all calls; getContentHelper creates it on first use and returns it
	 * afterwards. Because it is public and not final, other code can replace it, and setting it
	 * back to null makes the next getContentHelper call build a new store.
	 */
	public static PreferenceStore contentHelper;

	/**
	 * Every member is static, so an instance holds no state and the constructor does nothing.
	 */
	public PlaceLists() {
	}

	/**
	 * Returns the 15 stops of the first route in travel order, all with book 44 and chapters 13 to
	 * 14. Each call creates new Mission objects and a new ArrayList, so the caller may reorder or
	 * edit the result without affecting later calls. Revisited places get their own Mission object
	 * rather than a second reference to the earlier one, so each list element can be changed on
	 * its own.
	 */
	public static List<Mission> missionOnePlaces(Activity activity) {

		// Only the order of the add calls below decides the sequence the caller sees; the order of
		// declaration and field assignment has no effect on it.
		List<Mission> places = new ArrayList<>();

		// Places with their coordinates
		Mission antioquia = new Mission(36.194, 36.155);
		// Each constructor takes the two numbers that the comment above calls coordinates. One
		// pair can appear under several variables, for example Listra and Listra2 both use 37.586,
		// 32.447.
		Mission Selucia = new Mission(36.082, 35.977);
		Mission Chipre = new Mission(35.17, 33.905);
		Mission Salamina = new Mission(34.771, 32.429);
		Mission Perge = new Mission(36.969, 30.877);
		// Antioquia2 and Antioquia3 share one pair, as do Icônio and Icônio2 and Perge and Perge2,
		// so these later entries repeat the same position on the route.
		Mission Antioquia2 = new Mission(38.302, 31.179);
		Mission Icônio = new Mission(37.881, 32.498);
		Mission Listra = new Mission(37.586, 32.447);
		Mission Derbe = new Mission(37.37, 33.266);
		Mission Listra2 = new Mission(37.586, 32.447);
		Mission Icônio2 = new Mission(37.881, 32.498);
		Mission Antioquia3 = new Mission(38.302, 31.179);
		Mission Perge2 = new Mission(36.969, 30.877);
		Mission Atalia = new Mission(36.91, 30.761);
		// Selucia2 uses the same pair as antioquia, the first stop, so the route's last point lies
		// on its first.
		Mission Selucia2 = new Mission(36.194, 36.155);
		

        // Each text is fetched by key together with the language from getLocale. The language is
        // looked up again for every single string, three times for each fully filled stop. Keys
        // follow the pattern m1_placeN_title, m1_placeN_description and
        // m1_placeN_verse_description.
        antioquia.title = LocaleStrings.getString(activity, "m1_place1_title", getLocale(activity));
        antioquia.description = LocaleStrings.getString(activity, "m1_place1_description", getLocale(activity));
        antioquia.verseDescription = LocaleStrings.getString(activity, "m1_place1_verse_description", getLocale(activity));
        // book, chapter and verse together form the reference for this stop; here book 44, chapter
        // 13, verse 1.
        antioquia.book = 44;
        antioquia.chapter = 13;
        antioquia.verse = 1;

        Selucia.title = LocaleStrings.getString(activity, "m1_place2_title", getLocale(activity));
        Selucia.description = LocaleStrings.getString(activity, "m1_place2_description", getLocale(activity));
        Selucia.verseDescription = LocaleStrings.getString(activity, "m1_place2_verse_description", getLocale(activity));
        Selucia.book = 44;
        Selucia.chapter = 13;
        // Selucia and Chipre get the same reference, chapter 13 verse 4, so two neighbouring stops
        // point to one verse.
        Selucia.verse = 4;

        Chipre.title = LocaleStrings.getString(activity, "m1_place3_title", getLocale(activity));
        Chipre.description = LocaleStrings.getString(activity, "m1_place3_description", getLocale(activity));
        Chipre.verseDescription = LocaleStrings.getString(activity, "m1_place3_verse_description", getLocale(activity));
        Chipre.book = 44;
        Chipre.chapter = 13;
        Chipre.verse = 4;

        Salamina.title = LocaleStrings.getString(activity, "m1_place4_title", getLocale(activity));
        Salamina.description = LocaleStrings.getString(activity, "m1_place4_description", getLocale(activity));
        Salamina.verseDescription = LocaleStrings.getString(activity, "m1_place4_verse_description", getLocale(activity));
        Salamina.book = 44;
        Salamina.chapter = 13;
        Salamina.verse = 6;

        // Key numbers are not list positions. Perge is the fifth entry (index 4) yet reads
        // m1_place6 keys, and this method uses no m1_place5 key. When moving or renaming a stop,
        // check the string keys rather than the list index.
        Perge.title = LocaleStrings.getString(activity, "m1_place6_title", getLocale(activity));
        Perge.description = LocaleStrings.getString(activity, "m1_place6_description", getLocale(activity));
        Perge.verseDescription = LocaleStrings.getString(activity, "m1_place6_verse_description", getLocale(activity));
        Perge.book = 44;
        Perge.chapter = 13;
        Perge.verse = 13;

        Antioquia2.title = LocaleStrings.getString(activity, "m1_place7_title", getLocale(activity));
        Antioquia2.description = LocaleStrings.getString(activity, "m1_place7_description", getLocale(activity));
        Antioquia2.verseDescription = LocaleStrings.getString(activity, "m1_place7_verse_description", getLocale(activity));
        Antioquia2.book = 44;
        Antioquia2.chapter = 13;
        Antioquia2.verse = 14;

        Icônio.title = LocaleStrings.getString(activity, "m1_place8_title", getLocale(activity));
        Icônio.description = LocaleStrings.getString(activity, "m1_place8_description", getLocale(activity));
        Icônio.verseDescription = LocaleStrings.getString(activity, "m1_place8_verse_description", getLocale(activity));
        Icônio.book = 44;
        Icônio.chapter = 14;
        Icônio.verse = 1;

        Listra.title = LocaleStrings.getString(activity, "m1_place9_title", getLocale(activity));
        Listra.description = LocaleStrings.getString(activity, "m1_place9_description", getLocale(activity));
        Listra.verseDescription = LocaleStrings.getString(activity, "m1_place9_verse_description", getLocale(activity));
        Listra.book = 44;
        Listra.chapter = 14;
        Listra.verse = 8;

        // Derbe, chapter 14 verse 20, is the last new place before the return leg. The next five
        // entries reuse earlier stops' keys and fields instead of having their own.
        Derbe.title = LocaleStrings.getString(activity, "m1_place10_title", getLocale(activity));
        Derbe.description = LocaleStrings.getString(activity, "m1_place10_description", getLocale(activity));
        Derbe.verseDescription = LocaleStrings.getString(activity, "m1_place10_verse_description", getLocale(activity));
        Derbe.book = 44;
        Derbe.chapter = 14;
        Derbe.verse = 20;

        // Only the title is looked up again, with the place9 key; the other texts and the
        // reference are copied from Listra as they stand at this point. Listra must therefore be
        // filled above, because moving this block earlier would copy unset values. The copied
        // reference, chapter 14 verse 8, steps back from Derbe's verse 20.
        Listra2.title = LocaleStrings.getString(activity, "m1_place9_title", getLocale(activity));
        Listra2.description = Listra.description;
        Listra2.verseDescription = Listra.verseDescription;
        Listra2.book = Listra.book;
        Listra2.chapter = Listra.chapter;
        Listra2.verse = Listra.verse;

        // Same pattern as Listra2: a place8 title lookup, with every other field copied from
        // Icônio, which is already filled above. This gives chapter 14, verse 1.
        Icônio2.title = LocaleStrings.getString(activity, "m1_place8_title", getLocale(activity));
        Icônio2.description = Icônio.description;
        Icônio2.verseDescription = Icônio.verseDescription;
        Icônio2.book = Icônio.book;
        Icônio2.chapter = Icônio.chapter;
        Icônio2.verse = Icônio.verse;

        // Copies from Antioquia2, the sixth entry, not from antioquia, the first; the place7 title
        // key matches that source. The reference becomes chapter 13, verse 14.
        Antioquia3.title = LocaleStrings.getString(activity, "m1_place7_title", getLocale(activity));
        Antioquia3.description = Antioquia2.description;
        Antioquia3.verseDescription = Antioquia2.verseDescription;
        Antioquia3.book = Antioquia2.book;
        Antioquia3.chapter = Antioquia2.chapter;
        Antioquia3.verse = Antioquia2.verse;

        // Takes the place6 title and copies the rest from Perge, giving chapter 13, verse 13.
        Perge2.title = LocaleStrings.getString(activity, "m1_place6_title", getLocale(activity));
        Perge2.description = Perge.description;
        Perge2.verseDescription = Perge.verseDescription;
        Perge2.book = Perge.book;
        Perge2.chapter = Perge.chapter;
        Perge2.verse = Perge.verse;

        // Atalia has a coordinate pair of its own (36.91, 30.761) but takes the place4 title and
        // copies its texts and reference from Salamina. Any edit to Salamina's fields above
        // therefore also shows up here, with chapter 13, verse 6.
        Atalia.title = LocaleStrings.getString(activity, "m1_place4_title", getLocale(activity));
        Atalia.description = Salamina.description;
        Atalia.verseDescription = Salamina.verseDescription;
        Atalia.book = Salamina.book;
        Atalia.chapter = Salamina.chapter;
        Atalia.verse = Salamina.verse;

        // The final stop reads its own m1_place16 keys, and its reference, chapter 14 verse 27, is
        // the highest in this route.
        Selucia2.title = LocaleStrings.getString(activity, "m1_place16_title", getLocale(activity));
        Selucia2.description = LocaleStrings.getString(activity, "m1_place16_description", getLocale(activity));
        Selucia2.verseDescription = LocaleStrings.getString(activity, "m1_place16_verse_description", getLocale(activity));
        Selucia2.book = 44;
        Selucia2.chapter = 14;
        Selucia2.verse = 27;

		// collect them in order
		places.add(antioquia);
		// With antioquia at index 0, this entry is index 1. The adds run to index 14, so the list
		// always holds 15 elements, and inserting or removing one shifts the index of every later
		// stop.
		places.add(Selucia);
		places.add(Chipre);
		places.add(Salamina);
		places.add(Perge);
		places.add(Antioquia2);
		places.add(Icônio);
		places.add(Listra);
		places.add(Derbe);
		// The five revisit objects are separate instances, so the list holds 15 distinct Missions
		// even where they share coordinates and texts.
		places.add(Listra2);
		places.add(Icônio2);
		places.add(Antioquia3);
		places.add(Perge2);
		places.add(Atalia);
		places.add(Selucia2);

		// Each call makes 35 string lookups: three for each of the 10 fully filled stops and one
		// title lookup for each of the 5 revisits. Nothing here caches the result.
		return places;
	}
	
	/**
	 * Returns the language value ContextUtils reports for the activity. Every text lookup in this
	 * class passes that value straight to LocaleStrings.getString, so each string follows the
	 * language in effect at the moment of its own lookup.
	 */
	public static String getLocale(Activity activity) {
	    return ContextUtils.getLanguage(activity);
    }
	
	/**
	 * Returns 10 stops in travel order, ending with the Rome entry, all with book 44 and chapters
	 * 23 to 28. No place is revisited, so each variable has its own coordinate pair and reads its
	 * own keys, and there is no field copying whose order would matter.
	 */
	public static List<Mission> romePlaces(Activity activity) {
		List<Mission> places = new ArrayList<>();

		// Places with their coordinates
		Mission Jerusalem = new Mission(32.499, 34.904);
		Mission Adida = new Mission(33.555, 35.376);
		Mission Mileto = new Mission(36.246, 29.984);
		Mission Alexandria = new Mission(36.685, 27.375);
		Mission Creta = new Mission(34.936, 24.764);
		Mission BomPortos = new Mission(35.087, 14.449);
		Mission Siracusa = new Mission(37.071, 15.286);
		Mission Redegio_no_estreito = new Mission(38.094, 15.654);
		Mission Povaleoli = new Mission(40.838, 14.101);
		Mission Rome = new Mission(41.888, 12.495);

        // Keys run from rome_place1 to rome_place10, and the key number equals the list index plus
        // one; for example, Jerusalem at index 0 uses rome_place1.
        Jerusalem.title = LocaleStrings.getString(activity, "rome_place1_title", getLocale(activity));
        Jerusalem.description = LocaleStrings.getString(activity, "rome_place1_description", getLocale(activity));
        Jerusalem.verseDescription = LocaleStrings.getString(activity, "rome_place1_verse_description", getLocale(activity));
        Jerusalem.book = 44;
        Jerusalem.chapter = 23;
        // The first reference is chapter 23, verse 1, and the next stop moves on to chapter 27,
        // verse 3.
        Jerusalem.verse = 1;

        Adida.title = LocaleStrings.getString(activity, "rome_place2_title", getLocale(activity));
        Adida.description = LocaleStrings.getString(activity, "rome_place2_description", getLocale(activity));
        Adida.verseDescription = LocaleStrings.getString(activity, "rome_place2_verse_description", getLocale(activity));
        Adida.book = 44;
        Adida.chapter = 27;
        Adida.verse = 3;

        Mileto.title = LocaleStrings.getString(activity, "rome_place3_title", getLocale(activity));
        Mileto.description = LocaleStrings.getString(activity, "rome_place3_description", getLocale(activity));
        Mileto.verseDescription = LocaleStrings.getString(activity, "rome_place3_verse_description", getLocale(activity));
        Mileto.book = 44;
        Mileto.chapter = 27;
        Mileto.verse = 5;

        Alexandria.title = LocaleStrings.getString(activity, "rome_place4_title", getLocale(activity));
        Alexandria.description = LocaleStrings.getString(activity, "rome_place4_description", getLocale(activity));
        Alexandria.verseDescription = LocaleStrings.getString(activity, "rome_place4_verse_description", getLocale(activity));
        Alexandria.book = 44;
        Alexandria.chapter = 27;
        Alexandria.verse = 7;

        Creta.title = LocaleStrings.getString(activity, "rome_place5_title", getLocale(activity));
        Creta.description = LocaleStrings.getString(activity, "rome_place5_description", getLocale(activity));
        Creta.verseDescription = LocaleStrings.getString(activity, "rome_place5_verse_description", getLocale(activity));
        Creta.book = 44;
        Creta.chapter = 27;
        Creta.verse = 8;

        BomPortos.title = LocaleStrings.getString(activity, "rome_place6_title", getLocale(activity));
        BomPortos.description = LocaleStrings.getString(activity, "rome_place6_description", getLocale(activity));
        BomPortos.verseDescription = LocaleStrings.getString(activity, "rome_place6_verse_description", getLocale(activity));
        BomPortos.book = 44;
        BomPortos.chapter = 27;
        BomPortos.verse = 13;

        Siracusa.title = LocaleStrings.getString(activity, "rome_place7_title", getLocale(activity));
        Siracusa.description = LocaleStrings.getString(activity, "rome_place7_description", getLocale(activity));
        Siracusa.verseDescription = LocaleStrings.getString(activity, "rome_place7_verse_description", getLocale(activity));
        Siracusa.book = 44;
        Siracusa.chapter = 28;
        // Siracusa is chapter 28, verse 11, the first of four stops in chapter 28.
        Siracusa.verse = 11;

        Redegio_no_estreito.title = LocaleStrings.getString(activity, "rome_place8_title", getLocale(activity));
        Redegio_no_estreito.description = LocaleStrings.getString(activity, "rome_place8_description", getLocale(activity));
        Redegio_no_estreito.verseDescription = LocaleStrings.getString(activity, "rome_place8_verse_description", getLocale(activity));
        Redegio_no_estreito.book = 44;
        Redegio_no_estreito.chapter = 28;
        // Redegio_no_estreito and Povaleoli both point to chapter 28, verse 13.
        Redegio_no_estreito.verse = 13;

        Povaleoli.title = LocaleStrings.getString(activity, "rome_place9_title", getLocale(activity));
        Povaleoli.description = LocaleStrings.getString(activity, "rome_place9_description", getLocale(activity));
        Povaleoli.verseDescription = LocaleStrings.getString(activity, "rome_place9_verse_description", getLocale(activity));
        Povaleoli.book = 44;
        Povaleoli.chapter = 28;
        Povaleoli.verse = 13;

        Rome.title = LocaleStrings.getString(activity, "rome_place10_title", getLocale(activity));
        Rome.description = LocaleStrings.getString(activity, "rome_place10_description", getLocale(activity));
        Rome.verseDescription = LocaleStrings.getString(activity, "rome_place10_verse_description", getLocale(activity));
        Rome.book = 44;
        Rome.chapter = 28;
        Rome.verse = 16;

		// collect them in order
		places.add(Jerusalem);
		// Ten adds in total, with index 0 for Jerusalem and index 9 for Rome.
		places.add(Adida);
		places.add(Mileto);
		places.add(Alexandria);
		places.add(Creta);
		places.add(BomPortos);
		places.add(Siracusa);
		places.add(Redegio_no_estreito);
		places.add(Povaleoli);
		places.add(Rome);

		// Each call makes 30 string lookups, three for each of the 10 stops, and returns a new
		// mutable ArrayList.
		return places;
	}

	/**
	 * Creates one PreferenceStore from the first Activity passed in and keeps it in the static
	 * contentHelper. Later calls return that stored instance and ignore their own activity
	 * argument, unless contentHelper has since been set back to null.
	 */
	private static PreferenceStore getContentHelper(Activity activity) {
		if (contentHelper == null) {
			contentHelper = new PreferenceStore(activity);
		}
		return contentHelper;
	}

	/**
	 * Returns the 19 stops of the second route in travel order, from Jerusalem to Cesareia, all
	 * with book 44 and chapters 15 to 18. Every stop reads its own m2_placeN keys, so each call
	 * makes 57 string lookups.
	 */
	public static List<Mission> missionTwoPlaces(Activity activity) {
		List<Mission> places = new ArrayList<>();

		// Places with their coordinates
		Mission Jerusalem = new Mission(31.755, 35.17);
		// Some pairs here also occur in the other builders, for example Derbe at 37.37, 33.266.
		// Each builder still creates its own Mission objects, so editing one returned list leaves
		// the others untouched.
		Mission Selucia = new Mission(36.194, 36.155);
		Mission Tarso = new Mission(36.929, 34.871);
		Mission Derbe = new Mission(37.37, 33.266);
		Mission Listra = new Mission(37.586, 32.447);
		Mission Icônio = new Mission(37.881, 32.498);
		Mission Antioquia = new Mission(38.302, 31.179);
		Mission Trôade = new Mission(39.552, 26.102);
		Mission Neápolis = new Mission(40.933, 24.413);
		Mission Filipos = new Mission(41.028, 24.377);
		Mission Anfipolis = new Mission(40.828, 23.84);
		Mission Apolônia = new Mission(40.629, 23.446);
		Mission Tessalônica = new Mission(40.637, 22.945);
		Mission Beréia = new Mission(40.488, 22.124);
		Mission Atenas = new Mission(37.977, 23.731);
		Mission Corinto = new Mission(37.936, 22.931);
		Mission Cencréia = new Mission(37.884, 22.993);
		Mission Éfeso = new Mission(37.915, 27.305);
		Mission Cesareia = new Mission(32.499, 34.904);

        // Key numbers follow list order, from m2_place1 at index 0 to m2_place19 at index 18.
        // Inserting a stop in the middle means shifting the later keys, or the match between key
        // and position is lost.
        Jerusalem.title = LocaleStrings.getString(activity, "m2_place1_title", getLocale(activity));
        Jerusalem.description = LocaleStrings.getString(activity, "m2_place1_description", getLocale(activity));
        Jerusalem.verseDescription = LocaleStrings.getString(activity, "m2_place1_verse_description", getLocale(activity));
        Jerusalem.book = 44;
        Jerusalem.chapter = 15;
        Jerusalem.verse = 22;

        Selucia.title = LocaleStrings.getString(activity, "m2_place2_title", getLocale(activity));
        Selucia.description = LocaleStrings.getString(activity, "m2_place2_description", getLocale(activity));
        Selucia.verseDescription = LocaleStrings.getString(activity, "m2_place2_verse_description", getLocale(activity));
        Selucia.book = 44;
        Selucia.chapter = 15;
        Selucia.verse = 36;

        Tarso.title = LocaleStrings.getString(activity, "m2_place3_title", getLocale(activity));
        Tarso.description = LocaleStrings.getString(activity, "m2_place3_description", getLocale(activity));
        Tarso.verseDescription = LocaleStrings.getString(activity, "m2_place3_verse_description", getLocale(activity));
        Tarso.book = 44;
        Tarso.chapter = 15;
        Tarso.verse = 41;

        Derbe.title = LocaleStrings.getString(activity, "m2_place4_title", getLocale(activity));
        Derbe.description = LocaleStrings.getString(activity, "m2_place4_description", getLocale(activity));
        Derbe.verseDescription = LocaleStrings.getString(activity, "m2_place4_verse_description", getLocale(activity));
        Derbe.book = 44;
        Derbe.chapter = 16;
        // Derbe, Listra, Icônio and Antioquia all point to chapter 16, verse 1, so four
        // neighbouring stops share one reference.
        Derbe.verse = 1;

        Listra.title = LocaleStrings.getString(activity, "m2_place5_title", getLocale(activity));
        Listra.description = LocaleStrings.getString(activity, "m2_place5_description", getLocale(activity));
        Listra.verseDescription = LocaleStrings.getString(activity, "m2_place5_verse_description", getLocale(activity));
        Listra.book = 44;
        Listra.chapter = 16;
        Listra.verse = 1;

        Icônio.title = LocaleStrings.getString(activity, "m2_place6_title", getLocale(activity));
        Icônio.description = LocaleStrings.getString(activity, "m2_place6_description", getLocale(activity));
        Icônio.verseDescription = LocaleStrings.getString(activity, "m2_place6_verse_description", getLocale(activity));
        Icônio.book = 44;
        Icônio.chapter = 16;
        Icônio.verse = 1;

        Antioquia.title = LocaleStrings.getString(activity, "m2_place7_title", getLocale(activity));
        Antioquia.description = LocaleStrings.getString(activity, "m2_place7_description", getLocale(activity));
        Antioquia.verseDescription = LocaleStrings.getString(activity, "m2_place7_verse_description", getLocale(activity));
        Antioquia.book = 44;
        Antioquia.chapter = 16;
        Antioquia.verse = 1;

        Trôade.title = LocaleStrings.getString(activity, "m2_place8_title", getLocale(activity));
        Trôade.description = LocaleStrings.getString(activity, "m2_place8_description", getLocale(activity));
        Trôade.verseDescription = LocaleStrings.getString(activity, "m2_place8_verse_description", getLocale(activity));
        Trôade.book = 44;
        Trôade.chapter = 16;
        Trôade.verse = 9;

        Neápolis.title = LocaleStrings.getString(activity, "m2_place9_title", getLocale(activity));
        Neápolis.description = LocaleStrings.getString(activity, "m2_place9_description", getLocale(activity));
        Neápolis.verseDescription = LocaleStrings.getString(activity, "m2_place9_verse_description", getLocale(activity));
        Neápolis.book = 44;
        Neápolis.chapter = 16;
        Neápolis.verse = 11;

        Filipos.title = LocaleStrings.getString(activity, "m2_place10_title", getLocale(activity));
        Filipos.description = LocaleStrings.getString(activity, "m2_place10_description", getLocale(activity));
        Filipos.verseDescription = LocaleStrings.getString(activity, "m2_place10_verse_description", getLocale(activity));
        Filipos.book = 44;
        Filipos.chapter = 16;
        Filipos.verse = 12;

        Anfipolis.title = LocaleStrings.getString(activity, "m2_place11_title", getLocale(activity));
        Anfipolis.description = LocaleStrings.getString(activity, "m2_place11_description", getLocale(activity));
        Anfipolis.verseDescription = LocaleStrings.getString(activity, "m2_place11_verse_description", getLocale(activity));
        Anfipolis.book = 44;
        Anfipolis.chapter = 17;
        // Anfipolis, Apolônia and Tessalônica all use chapter 17, verse 1.
        Anfipolis.verse = 1;

        Apolônia.title = LocaleStrings.getString(activity, "m2_place12_title", getLocale(activity));
        Apolônia.description = LocaleStrings.getString(activity, "m2_place12_description", getLocale(activity));
        Apolônia.verseDescription = LocaleStrings.getString(activity, "m2_place12_verse_description", getLocale(activity));
        Apolônia.book = 44;
        Apolônia.chapter = 17;
        Apolônia.verse = 1;

        Tessalônica.title = LocaleStrings.getString(activity, "m2_place13_title", getLocale(activity));
        Tessalônica.description = LocaleStrings.getString(activity, "m2_place13_description", getLocale(activity));
        Tessalônica.verseDescription = LocaleStrings.getString(activity, "m2_place13_verse_description", getLocale(activity));
        Tessalônica.book = 44;
        Tessalônica.chapter = 17;
        Tessalônica.verse = 1;

        Beréia.title = LocaleStrings.getString(activity, "m2_place14_title", getLocale(activity));
        Beréia.description = LocaleStrings.getString(activity, "m2_place14_description", getLocale(activity));
        Beréia.verseDescription = LocaleStrings.getString(activity, "m2_place14_verse_description", getLocale(activity));
        Beréia.book = 44;
        Beréia.chapter = 17;
        Beréia.verse = 10;

        Atenas.title = LocaleStrings.getString(activity, "m2_place15_title", getLocale(activity));
        Atenas.description = LocaleStrings.getString(activity, "m2_place15_description", getLocale(activity));
        Atenas.verseDescription = LocaleStrings.getString(activity, "m2_place15_verse_description", getLocale(activity));
        Atenas.book = 44;
        Atenas.chapter = 17;
        Atenas.verse = 15;

        Corinto.title = LocaleStrings.getString(activity, "m2_place16_title", getLocale(activity));
        Corinto.description = LocaleStrings.getString(activity, "m2_place16_description", getLocale(activity));
        Corinto.verseDescription = LocaleStrings.getString(activity, "m2_place16_verse_description", getLocale(activity));
        Corinto.book = 44;
        Corinto.chapter = 18;
        Corinto.verse = 1;

        Cencréia.title = LocaleStrings.getString(activity, "m2_place17_title", getLocale(activity));
        Cencréia.description = LocaleStrings.getString(activity, "m2_place17_description", getLocale(activity));
        Cencréia.verseDescription = LocaleStrings.getString(activity, "m2_place17_verse_description", getLocale(activity));
        Cencréia.book = 44;
        Cencréia.chapter = 18;
        Cencréia.verse = 18;

        Éfeso.title = LocaleStrings.getString(activity, "m2_place18_title", getLocale(activity));
        Éfeso.description = LocaleStrings.getString(activity, "m2_place18_description", getLocale(activity));
        Éfeso.verseDescription = LocaleStrings.getString(activity, "m2_place18_verse_description", getLocale(activity));
        Éfeso.book = 44;
        Éfeso.chapter = 18;
        Éfeso.verse = 19;

        Cesareia.title = LocaleStrings.getString(activity, "m2_place19_title", getLocale(activity));
        Cesareia.description = LocaleStrings.getString(activity, "m2_place19_description", getLocale(activity));
        Cesareia.verseDescription = LocaleStrings.getString(activity, "m2_place19_verse_description", getLocale(activity));
        Cesareia.book = 44;
        Cesareia.chapter = 18;
        // Chapter 18, verse 22 is the highest reference in this route; references never decrease
        // along the list, from 15:22 through 18:22.
        Cesareia.verse = 22;

		// collect them in order
		places.add(Jerusalem);
		// Index 1 follows Jerusalem at index 0, and the list ends with Cesareia at index 18.
		places.add(Selucia);
		places.add(Tarso);
		places.add(Derbe);
		places.add(Listra);
		places.add(Icônio);
		places.add(Antioquia);
		places.add(Trôade);
		places.add(Neápolis);
		places.add(Filipos);
		places.add(Anfipolis);
		places.add(Apolônia);
		places.add(Tessalônica);
		places.add(Beréia);
		places.add(Atenas);
		places.add(Corinto);
		places.add(Cencréia);
		places.add(Éfeso);
		places.add(Cesareia);

		// Like the other builders, returns a new mutable ArrayList filled in the order of the add
		// calls.
		return places;
	}

	/**
	 * Returns the 31 stops of the third route in travel order, from Selucia1 to Jerusalem, all
	 * with book 44 and chapters 18 to 21. The route goes out through Neápolis to Corinto and then
	 * back through the same places in reverse, so the second half repeats coordinate pairs from
	 * the first. Unlike missionOnePlaces, the return entries mostly read keys of their own instead
	 * of copying fields.
	 */
	public static List<Mission> missionThreePlaces(Activity activity) {
		List<Mission> places = new ArrayList<>();

		// Places with their coordinates
		Mission Selucia1 = new Mission(36.194, 36.155);
		Mission Tarso = new Mission(36.929, 34.871);
		Mission Icônio = new Mission(37.881, 32.498);
		Mission Esmirna = new Mission(37.915, 27.305);
		Mission Mitilene = new Mission(39.552, 26.102);
		Mission Neápolis = new Mission(40.933, 24.413);
		Mission Filipos = new Mission(41.028, 24.377);
		Mission Anfipolis = new Mission(40.828, 23.84);
		Mission Apolônia = new Mission(40.629, 23.446);
		Mission Tessalônica = new Mission(40.637, 22.945);
		Mission Beréia = new Mission(40.488, 22.124);
		Mission Atenas = new Mission(37.977, 23.731);
		Mission Corinto = new Mission(37.936, 22.931);
		// The _2 variables repeat the pairs of Beréia, Tessalônica, Apolônia, Anfipolis, Filipos,
		// Neápolis and Mitilene in reverse order, tracing the way back from Corinto.
		Mission Beréia_2 = new Mission(40.488, 22.124);
		Mission Tessalônica_2 = new Mission(40.637, 22.945);
		Mission Apolônia_2 = new Mission(40.629, 23.446);
		Mission Anfipolis_2 = new Mission(40.828, 23.84);
		Mission Filipos_2 = new Mission(41.028, 24.377);
		Mission Neápolis_2 = new Mission(40.933, 24.413);
		Mission Mitilene_2 = new Mission(39.552, 26.102);
		Mission Assos = new Mission( 39.488, 26.338);
		// Mitilene_3 has a pair of its own, 39.092, 26.558, which differs from the pair shared by
		// Mitilene and Mitilene_2.
		Mission Mitilene_3 = new Mission( 39.092, 26.558);
		Mission Quio = new Mission( 38.378, 26.128);
		Mission Mileto = new Mission( 37.516, 27.211);
		Mission Cós = new Mission( 36.894, 27.282);
		Mission Rodes = new Mission( 36.423, 28.215);
		Mission Pátara = new Mission( 36.273, 29.32);
		Mission Tiro = new Mission( 33.27, 35.209);
		Mission Ptolemaida = new Mission( 32.932, 35.077);
		Mission Cesareia = new Mission( 32.499, 34.904);
		Mission Jerusalem = new Mission( 31.755, 35.17);

        // Keys m3_place1 to m3_place19 follow list order, from index 0 to index 18. The first
        // three stops all point to chapter 18, verse 23.
        Selucia1.title = LocaleStrings.getString(activity, "m3_place1_title", getLocale(activity));
        Selucia1.description = LocaleStrings.getString(activity, "m3_place1_description", getLocale(activity));
        Selucia1.verseDescription = LocaleStrings.getString(activity, "m3_place1_verse_description", getLocale(activity));
        Selucia1.book = 44;
        Selucia1.chapter = 18;
        Selucia1.verse = 23;

        Tarso.title = LocaleStrings.getString(activity, "m3_place2_title", getLocale(activity));
        Tarso.description = LocaleStrings.getString(activity, "m3_place2_description", getLocale(activity));
        Tarso.verseDescription = LocaleStrings.getString(activity, "m3_place2_verse_description", getLocale(activity));
        Tarso.book = 44;
        Tarso.chapter = 18;
        Tarso.verse = 23;

        Icônio.title = LocaleStrings.getString(activity, "m3_place3_title", getLocale(activity));
        Icônio.description = LocaleStrings.getString(activity, "m3_place3_description", getLocale(activity));
        Icônio.verseDescription = LocaleStrings.getString(activity, "m3_place3_verse_description", getLocale(activity));
        Icônio.book = 44;
        Icônio.chapter = 18;
        Icônio.verse = 23;

        Esmirna.title = LocaleStrings.getString(activity, "m3_place4_title", getLocale(activity));
        Esmirna.description = LocaleStrings.getString(activity, "m3_place4_description", getLocale(activity));
        Esmirna.verseDescription = LocaleStrings.getString(activity, "m3_place4_verse_description", getLocale(activity));
        Esmirna.book = 44;
        Esmirna.chapter = 19;
        Esmirna.verse = 1;

        Mitilene.title = LocaleStrings.getString(activity, "m3_place5_title", getLocale(activity));
        Mitilene.description = LocaleStrings.getString(activity, "m3_place5_description", getLocale(activity));
        Mitilene.verseDescription = LocaleStrings.getString(activity, "m3_place5_verse_description", getLocale(activity));
        Mitilene.book = 44;
        Mitilene.chapter = 20;
        // From Mitilene to Mitilene_2, sixteen consecutive stops (indices 4 to 19) all point to
        // chapter 20, verse 1.
        Mitilene.verse = 1;

        Neápolis.title = LocaleStrings.getString(activity, "m3_place6_title", getLocale(activity));
        Neápolis.description = LocaleStrings.getString(activity, "m3_place6_description", getLocale(activity));
        Neápolis.verseDescription = LocaleStrings.getString(activity, "m3_place6_verse_description", getLocale(activity));
        Neápolis.book = 44;
        Neápolis.chapter = 20;
        Neápolis.verse = 1;

        Filipos.title = LocaleStrings.getString(activity, "m3_place7_title", getLocale(activity));
        Filipos.description = LocaleStrings.getString(activity, "m3_place7_description", getLocale(activity));
        Filipos.verseDescription = LocaleStrings.getString(activity, "m3_place7_verse_description", getLocale(activity));
        Filipos.book = 44;
        Filipos.chapter = 20;
        Filipos.verse = 1;

        Anfipolis.title = LocaleStrings.getString(activity, "m3_place8_title", getLocale(activity));
        Anfipolis.description = LocaleStrings.getString(activity, "m3_place8_description", getLocale(activity));
        Anfipolis.verseDescription = LocaleStrings.getString(activity, "m3_place8_verse_description", getLocale(activity));
        Anfipolis.book = 44;
        Anfipolis.chapter = 20;
        Anfipolis.verse = 1;

        Apolônia.title = LocaleStrings.getString(activity, "m3_place9_title", getLocale(activity));
        Apolônia.description = LocaleStrings.getString(activity, "m3_place9_description", getLocale(activity));
        Apolônia.verseDescription = LocaleStrings.getString(activity, "m3_place9_verse_description", getLocale(activity));
        Apolônia.book = 44;
        Apolônia.chapter = 20;
        Apolônia.verse = 1;

        Tessalônica.title = LocaleStrings.getString(activity, "m3_place10_title", getLocale(activity));
        Tessalônica.description = LocaleStrings.getString(activity, "m3_place10_description", getLocale(activity));
        Tessalônica.verseDescription = LocaleStrings.getString(activity, "m3_place10_verse_description", getLocale(activity));
        Tessalônica.book = 44;
        Tessalônica.chapter = 20;
        Tessalônica.verse = 1;

        Beréia.title = LocaleStrings.getString(activity, "m3_place11_title", getLocale(activity));
        Beréia.description = LocaleStrings.getString(activity, "m3_place11_description", getLocale(activity));
        Beréia.verseDescription = LocaleStrings.getString(activity, "m3_place11_verse_description", getLocale(activity));
        Beréia.book = 44;
        Beréia.chapter = 20;
        Beréia.verse = 1;

        Atenas.title = LocaleStrings.getString(activity, "m3_place12_title", getLocale(activity));
        Atenas.description = LocaleStrings.getString(activity, "m3_place12_description", getLocale(activity));
        Atenas.verseDescription = LocaleStrings.getString(activity, "m3_place12_verse_description", getLocale(activity));
        Atenas.book = 44;
        Atenas.chapter = 20;
        Atenas.verse = 1;

        Corinto.title = LocaleStrings.getString(activity, "m3_place13_title", getLocale(activity));
        Corinto.description = LocaleStrings.getString(activity, "m3_place13_description", getLocale(activity));
        Corinto.verseDescription = LocaleStrings.getString(activity, "m3_place13_verse_description", getLocale(activity));
        Corinto.book = 44;
        Corinto.chapter = 20;
        Corinto.verse = 1;

        // The return entries from here to Neápolis_2 read their own keys, m3_place14 to
        // m3_place19, rather than copying from the outbound objects. Their texts can therefore
        // differ from those of the first visit.
        Beréia_2.title = LocaleStrings.getString(activity, "m3_place14_title", getLocale(activity));
        Beréia_2.description = LocaleStrings.getString(activity, "m3_place14_description", getLocale(activity));
        Beréia_2.verseDescription = LocaleStrings.getString(activity, "m3_place14_verse_description", getLocale(activity));
        Beréia_2.book = 44;
        Beréia_2.chapter = 20;
        Beréia_2.verse = 1;

        Tessalônica_2.title = LocaleStrings.getString(activity, "m3_place15_title", getLocale(activity));
        Tessalônica_2.description = LocaleStrings.getString(activity, "m3_place15_description", getLocale(activity));
        Tessalônica_2.verseDescription = LocaleStrings.getString(activity, "m3_place15_verse_description", getLocale(activity));
        Tessalônica_2.book = 44;
        Tessalônica_2.chapter = 20;
        Tessalônica_2.verse = 1;

        Apolônia_2.title = LocaleStrings.getString(activity, "m3_place16_title", getLocale(activity));
        Apolônia_2.description = LocaleStrings.getString(activity, "m3_place16_description", getLocale(activity));
        Apolônia_2.verseDescription = LocaleStrings.getString(activity, "m3_place16_verse_description", getLocale(activity));
        Apolônia_2.book = 44;
        Apolônia_2.chapter = 20;
        Apolônia_2.verse = 1;

        Anfipolis_2.title = LocaleStrings.getString(activity, "m3_place17_title", getLocale(activity));
        Anfipolis_2.description = LocaleStrings.getString(activity, "m3_place17_description", getLocale(activity));
        Anfipolis_2.verseDescription = LocaleStrings.getString(activity, "m3_place17_verse_description", getLocale(activity));
        Anfipolis_2.book = 44;
        Anfipolis_2.chapter = 20;
        Anfipolis_2.verse = 1;

        Filipos_2.title = LocaleStrings.getString(activity, "m3_place18_title", getLocale(activity));
        Filipos_2.description = LocaleStrings.getString(activity, "m3_place18_description", getLocale(activity));
        Filipos_2.verseDescription = LocaleStrings.getString(activity, "m3_place18_verse_description", getLocale(activity));
        Filipos_2.book = 44;
        Filipos_2.chapter = 20;
        Filipos_2.verse = 1;

        Neápolis_2.title = LocaleStrings.getString(activity, "m3_place19_title", getLocale(activity));
        Neápolis_2.description = LocaleStrings.getString(activity, "m3_place19_description", getLocale(activity));
        Neápolis_2.verseDescription = LocaleStrings.getString(activity, "m3_place19_verse_description", getLocale(activity));
        Neápolis_2.book = 44;
        Neápolis_2.chapter = 20;
        Neápolis_2.verse = 1;

        // The title repeats Mitilene's m3_place5 key, and the description is copied from Mitilene,
        // which must already be filled above. No m3_place20 key is used, so from Assos on the key
        // number is again the list index plus one; Assos at index 20 uses m3_place21.
        Mitilene_2.title = LocaleStrings.getString(activity, "m3_place5_title", getLocale(activity));
        Mitilene_2.description = Mitilene.description;
        Mitilene_2.verseDescription = "Atos 20:5-6";
        Mitilene_2.book = 44;
        Mitilene_2.chapter = 20;
        Mitilene_2.verse = 1;

        Assos.title = LocaleStrings.getString(activity, "m3_place21_title", getLocale(activity));
        Assos.description = LocaleStrings.getString(activity, "m3_place21_description", getLocale(activity));
        Assos.verseDescription = LocaleStrings.getString(activity, "m3_place21_verse_description", getLocale(activity));
        Assos.book = 44;
        Assos.chapter = 20;
        // From Assos onward the verses advance stop by stop: chapter 20 verses 13, 14, 15 and 17,
        // then chapter 21.
        Assos.verse = 13;

        Mitilene_3.title = LocaleStrings.getString(activity, "m3_place22_title", getLocale(activity));
        Mitilene_3.description = LocaleStrings.getString(activity, "m3_place22_description", getLocale(activity));
        Mitilene_3.verseDescription = LocaleStrings.getString(activity, "m3_place22_verse_description", getLocale(activity));
        Mitilene_3.book = 44;
        Mitilene_3.chapter = 20;
        Mitilene_3.verse = 14;

        Quio.title = LocaleStrings.getString(activity, "m3_place23_title", getLocale(activity));
        Quio.description = LocaleStrings.getString(activity, "m3_place23_description", getLocale(activity));
        Quio.verseDescription = LocaleStrings.getString(activity, "m3_place23_verse_description", getLocale(activity));
        Quio.book = 44;
        Quio.chapter = 20;
        Quio.verse = 15;

        Mileto.title = LocaleStrings.getString(activity, "m3_place24_title", getLocale(activity));
        Mileto.description = LocaleStrings.getString(activity, "m3_place24_description", getLocale(activity));
        Mileto.verseDescription = LocaleStrings.getString(activity, "m3_place24_verse_description", getLocale(activity));
        Mileto.book = 44;
        Mileto.chapter = 20;
        Mileto.verse = 17;

        Cós.title = LocaleStrings.getString(activity, "m3_place25_title", getLocale(activity));
        Cós.description = LocaleStrings.getString(activity, "m3_place25_description", getLocale(activity));
        Cós.verseDescription = LocaleStrings.getString(activity, "m3_place25_verse_description", getLocale(activity));
        Cós.book = 44;
        Cós.chapter = 21;
        // Cós, Rodes and Pátara all point to chapter 21, verse 1.
        Cós.verse = 1;

        Rodes.title = LocaleStrings.getString(activity, "m3_place26_title", getLocale(activity));
        Rodes.description = LocaleStrings.getString(activity, "m3_place26_description", getLocale(activity));
        Rodes.verseDescription = LocaleStrings.getString(activity, "m3_place26_verse_description", getLocale(activity));
        Rodes.book = 44;
        Rodes.chapter = 21;
        Rodes.verse = 1;

        Pátara.title = LocaleStrings.getString(activity, "m3_place27_title", getLocale(activity));
        Pátara.description = LocaleStrings.getString(activity, "m3_place27_description", getLocale(activity));
        Pátara.verseDescription = LocaleStrings.getString(activity, "m3_place27_verse_description", getLocale(activity));
        Pátara.book = 44;
        Pátara.chapter = 21;
        Pátara.verse = 1;

        Tiro.title = LocaleStrings.getString(activity, "m3_place28_title", getLocale(activity));
        Tiro.description = LocaleStrings.getString(activity, "m3_place28_description", getLocale(activity));
        Tiro.verseDescription = LocaleStrings.getString(activity, "m3_place28_verse_description", getLocale(activity));
        Tiro.book = 44;
        Tiro.chapter = 21;
        Tiro.verse = 3;

        Ptolemaida.title = LocaleStrings.getString(activity, "m3_place29_title", getLocale(activity));
        Ptolemaida.description = LocaleStrings.getString(activity, "m3_place29_description", getLocale(activity));
        Ptolemaida.verseDescription = LocaleStrings.getString(activity, "m3_place29_verse_description", getLocale(activity));
        Ptolemaida.book = 44;
        Ptolemaida.chapter = 21;
        Ptolemaida.verse = 7;

        Cesareia.title = LocaleStrings.getString(activity, "m3_place30_title", getLocale(activity));
        Cesareia.description = LocaleStrings.getString(activity, "m3_place30_description", getLocale(activity));
        Cesareia.verseDescription = LocaleStrings.getString(activity, "m3_place30_verse_description", getLocale(activity));
        Cesareia.book = 44;
        Cesareia.chapter = 21;
        Cesareia.verse = 8;

        Jerusalem.title = LocaleStrings.getString(activity, "m3_place31_title", getLocale(activity));
        Jerusalem.description = LocaleStrings.getString(activity, "m3_place31_description", getLocale(activity));
        Jerusalem.verseDescription = LocaleStrings.getString(activity, "m3_place31_verse_description", getLocale(activity));
        Jerusalem.book = 44;
        Jerusalem.chapter = 21;
        // Chapter 21, verse 15 is the highest reference in this route; references never decrease
        // along the list, from 18:23 through 21:15.
        Jerusalem.verse = 15;

		// collect them in order
		places.add(Selucia1);
		// Thirty-one adds in total: Selucia1 at index 0, Corinto at index 12 where the route turns
		// back, and Jerusalem at index 30.
		places.add(Tarso);
		places.add(Icônio);
		places.add(Esmirna);
		places.add(Mitilene);
		places.add(Neápolis);
		places.add(Filipos);
		places.add(Anfipolis);
		places.add(Apolônia);
		places.add(Tessalônica);
		places.add(Beréia);
		places.add(Atenas);
		places.add(Corinto);
		places.add(Beréia_2);
		places.add(Tessalônica_2);
		places.add(Apolônia_2);
		places.add(Anfipolis_2);
		places.add(Filipos_2);
		places.add(Neápolis_2);
		// Mitilene_2, at index 19, is a separate object from Mitilene at index 4, even though the
		// two share a coordinate pair and a description.
		places.add(Mitilene_2);
		places.add(Assos);
		places.add(Mitilene_3);
		places.add(Quio);
		places.add(Mileto);
		places.add(Cós);
		places.add(Rodes);
		places.add(Pátara);
		places.add(Tiro);
		places.add(Ptolemaida);
		places.add(Cesareia);
		places.add(Jerusalem);

		// Each call makes 91 string lookups: three for each of 30 stops and a single title lookup
		// for Mitilene_2.
		return places;
	}
}
