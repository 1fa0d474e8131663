/*
 * Static table of the languages offered to the user, built once when the class loads. Each
 * LanguageBean pairs a Locale with the string resource that labels it. The ArrayList keeps the
 * order written here, so a position in the list stands for one language choice.
 */
package app.browser.ui;

import com.vid_dl.lite.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public abstract class LanguageList {
    /**
     * Shared list of 27 entries; it is public and modifiable, so any code that edits it changes
     * the choices seen by every reader.
     */
    public static final ArrayList<LanguageBean> languages;

    static {
        // Locales come from bare language codes through the Locale constructor, which keeps
        // old-style codes such as "in" as given; only the last two entries carry a country.
        Locale locale = new Locale("en");
        int i = R.string.b;
        LanguageBean languageBean = new LanguageBean(locale, i);
        Locale locale2 = new Locale("es");
        int i2 = R.string.j;
        LanguageBean languageBean2 = new LanguageBean(locale2, i2);
        Locale locale3 = new Locale("pt");
        int i3 = R.string.h;
        LanguageBean languageBean3 = new LanguageBean(locale3, i3);
        Locale locale4 = new Locale("fr");
        int i4 = R.string.c;
        LanguageBean languageBean4 = new LanguageBean(locale4, i4);
        Locale locale5 = new Locale("de");
        int i5 = R.string.d;
        LanguageBean languageBean5 = new LanguageBean(locale5, i5);
        Locale locale6 = new Locale("it");
        int i6 = R.string.g;
        LanguageBean languageBean6 = new LanguageBean(locale6, i6);
        Locale locale7 = new Locale("ar");
        int i7 = R.string.a;
        LanguageBean languageBean7 = new LanguageBean(locale7, i7);
        Locale locale8 = new Locale("hi");
        int i8 = R.string.e;
        LanguageBean languageBean8 = new LanguageBean(locale8, i8);
        Locale locale9 = new Locale("in");
        int i9 = R.string.f;
        LanguageBean languageBean9 = new LanguageBean(locale9, i9);
        Locale locale10 = new Locale("da");
        int i10 = R.string.e9;
        LanguageBean languageBean10 = new LanguageBean(locale10, i10);
        Locale locale11 = new Locale("fi");
        int i11 = R.string.tg;
        LanguageBean languageBean11 = new LanguageBean(locale11, i11);
        Locale locale12 = new Locale("ja");
        int i12 = R.string.t1;
        LanguageBean languageBean12 = new LanguageBean(locale12, i12);
        Locale locale13 = new Locale("ko");
        int i13 = R.string.t2;
        LanguageBean languageBean13 = new LanguageBean(locale13, i13);
        Locale locale14 = new Locale("ms");
        int i14 = R.string.c2;
        LanguageBean languageBean14 = new LanguageBean(locale14, i14);
        Locale locale15 = new Locale("nb");
        int i15 = R.string.oc;
        LanguageBean languageBean15 = new LanguageBean(locale15, i15);
        Locale locale16 = new Locale("nl");
        int i16 = R.string.nr;
        LanguageBean languageBean16 = new LanguageBean(locale16, i16);
        Locale locale17 = new Locale("pl");
        int i17 = R.string.pp;
        LanguageBean languageBean17 = new LanguageBean(locale17, i17);
        // The code "pt" appears a second time here, at index 17, with index 2 holding the first,
        // and with a different label resource. The two equal locales are told apart only by
        // position and label.
        Locale locale18 = new Locale("pt");
        int i18 = R.string.q2;
        LanguageBean languageBean18 = new LanguageBean(locale18, i18);
        Locale locale19 = new Locale("ro");
        int i19 = R.string.qp;
        LanguageBean languageBean19 = new LanguageBean(locale19, i19);
        Locale locale20 = new Locale("sv");
        int i20 = R.string.tk;
        LanguageBean languageBean20 = new LanguageBean(locale20, i20);
        Locale locale21 = new Locale("th");
        int i21 = R.string.t5;
        LanguageBean languageBean21 = new LanguageBean(locale21, i21);
        Locale locale22 = new Locale("tl");
        int i22 = R.string.tr;
        LanguageBean languageBean22 = new LanguageBean(locale22, i22);
        Locale locale23 = new Locale("tr");
        int i23 = R.string.tn;
        LanguageBean languageBean23 = new LanguageBean(locale23, i23);
        Locale locale24 = new Locale("uz");
        int i24 = R.string.t6;
        LanguageBean languageBean24 = new LanguageBean(locale24, i24);
        Locale locale25 = new Locale("vi");
        int i25 = R.string.u2;
        LanguageBean languageBean25 = new LanguageBean(locale25, i25);
        // The two "zh" entries differ only by country, CN and TW, so matching them needs the
        // country as well as the language.
        Locale locale26 = new Locale("zh", "CN");
        int i26 = R.string.t8;
        LanguageBean languageBean26 = new LanguageBean(locale26, i26);
        Locale locale27 = new Locale("zh", "TW");
        int i27 = R.string.t9;
        // arrayListOf puts the 27 beans into a new ArrayList in argument order. Indexes 0 to 24
        // follow the single-language entries above, 25 is zh-CN and 26 is zh-TW.
        languages = CollectionsKt.arrayListOf(languageBean, languageBean2, languageBean3, languageBean4, languageBean5, languageBean6, languageBean7, languageBean8, languageBean9, languageBean10, languageBean11, languageBean12, languageBean13, languageBean14, languageBean15, languageBean16, languageBean17, languageBean18, languageBean19, languageBean20, languageBean21, languageBean22, languageBean23, languageBean24, languageBean25, languageBean26, new LanguageBean(locale27, i27));
    }
}
