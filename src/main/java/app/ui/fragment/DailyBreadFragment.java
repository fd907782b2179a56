package app.ui.fragment;

/**
 * The daily bread entries in the drawer screen of DailyBreadDictionaryActivity. The dashboard
 * opens it with tableNameStringDictionary set to "pao_diario", so the list, the tap and the detail
 * screen are the dictionary's.
 */
public class DailyBreadFragment extends DictionaryFragment {
}
