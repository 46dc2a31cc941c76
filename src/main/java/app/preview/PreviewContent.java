/*
 * Supplies the samples for a component catalog: each shared instance is a two-argument function
 * that Compose calls with a Composer and an int of change flags, and the index fixed at
 * construction picks one switch branch that composes a single sample. Before any branch runs,
 * invoke works out from the flags and the composer whether this pass may be skipped, and every
 * branch then either skips to the end of its group or composes. Interactive samples keep their
 * selection in remembered state inside replace groups and cache a setter object built on that
 * state, so the selection survives recomposition. All thirty static instances are built once in
 * the static block and differ only in index.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.compose.ComposeHelpersKt;
import app.state.WatchlistStateSetter;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogComponentsKt;
import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogLayoutsKt;
import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogSelectorsKt;
import com.elrodor.bolero.ui.component.common.avatar.BoleroAvatarComponentKt;
import com.elrodor.bolero.ui.component.common.banner.BoleroBannerKt;
import com.elrodor.bolero.ui.component.common.charts.gauge.BoleroGaugeChartKt;
import com.elrodor.bolero.ui.component.common.chip.BoleroChipKt;
import com.elrodor.bolero.ui.component.common.financialassetdisplay.BoleroFinancialAssetDisplayComponentKt;
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType;
import com.elrodor.bolero.ui.component.common.list.BoleroDocumentLinkKt;
import com.elrodor.bolero.ui.component.common.list.BoleroListItemKt;
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithSwitchKt;
import com.elrodor.bolero.ui.component.common.orderasset.BoleroOrderAssetComponentKt;
import com.elrodor.bolero.ui.component.common.proportionalbarchart.BoleroProportionalBarChartKt;
import com.elrodor.bolero.ui.component.common.radio.BoleroRadioButtonKt;
import com.elrodor.bolero.ui.component.common.radio.BoleroRadioGroupKt;
import com.elrodor.bolero.ui.component.common.rating.BoleroRatingKt;
import com.elrodor.bolero.ui.component.common.sourcedisplay.BoleroSourceDisplayKt;
import com.elrodor.bolero.ui.component.common.stackedbarchart.BoleroStackedBarChartKt;
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyHeaderLayoutKt;
import com.elrodor.bolero.ui.ext.ResourceExtKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Catalog preview content; the index selects which component sample is composed. */
public final class PreviewContent implements Function2 {
  /**
   * Shared instances, one per catalog sample; the number passed for each in the static block below
   * is the case label in invoke that it composes.
   */
  public static final PreviewContent chipUnselectedPreview;
  public static final PreviewContent chipSelectedPreview;
  public static final PreviewContent chipIconPreview;
  public static final PreviewContent chipTrailingIconPreview;
  public static final PreviewContent bannerPreview;
  public static final PreviewContent bannerLongPreview;
  public static final PreviewContent ratingPreview;
  public static final PreviewContent avatarPreview;
  public static final PreviewContent sourceDisplayPreview;
  public static final PreviewContent financialAssetDisplayPreview;
  public static final PreviewContent financialAssetDisplayTypePreview;
  public static final PreviewContent stackedBarChartPreview;
  public static final PreviewContent gaugeChartPreview;
  public static final PreviewContent proportionalBarChartPreview;
  public static final PreviewContent proportionalBarChart75Preview;
  public static final PreviewContent proportionalBarChart50Preview;
  public static final PreviewContent proportionalBarChart25Preview;
  public static final PreviewContent proportionalBarChart100Preview;
  public static final PreviewContent orderAssetPreview;
  public static final PreviewContent orderAssetLongNamePreview;
  public static final PreviewContent stickyHeaderLayoutPreview;
  public static final PreviewContent stickyHeaderLayoutAltPreview;
  public static final PreviewContent listItemWithSwitchPreview;
  public static final PreviewContent listItemPreview;
  public static final PreviewContent documentLinkPreview;
  public static final PreviewContent textPreview;
  public static final PreviewContent radioButtonPreview;
  public static final PreviewContent radioButtonAltPreview;
  public static final PreviewContent radioButtonThirdPreview;
  public static final PreviewContent radioGroupPreview;
  /**
   * Selects the case in invoke: values 0 to 28 each hit their own case, and every other value, 29
   * as well as any negative number or anything above 29, falls through to the default radio group
   * sample.
   */
  public final int index;


  static {
    // Indexes run 0 to 29 in declaration order; swapping two numbers here changes which sample a
    // field composes without any compile error.
    chipUnselectedPreview = new PreviewContent(0);
    chipSelectedPreview = new PreviewContent(1);
    chipIconPreview = new PreviewContent(2);
    chipTrailingIconPreview = new PreviewContent(3);
    bannerPreview = new PreviewContent(4);
    bannerLongPreview = new PreviewContent(5);
    ratingPreview = new PreviewContent(6);
    avatarPreview = new PreviewContent(7);
    sourceDisplayPreview = new PreviewContent(8);
    financialAssetDisplayPreview = new PreviewContent(9);
    financialAssetDisplayTypePreview = new PreviewContent(10);
    stackedBarChartPreview = new PreviewContent(11);
    gaugeChartPreview = new PreviewContent(12);
    proportionalBarChartPreview = new PreviewContent(13);
    proportionalBarChart75Preview = new PreviewContent(14);
    proportionalBarChart50Preview = new PreviewContent(15);
    proportionalBarChart25Preview = new PreviewContent(16);
    proportionalBarChart100Preview = new PreviewContent(17);
    orderAssetPreview = new PreviewContent(18);
    orderAssetLongNamePreview = new PreviewContent(19);
    stickyHeaderLayoutPreview = new PreviewContent(20);
    stickyHeaderLayoutAltPreview = new PreviewContent(21);
    listItemWithSwitchPreview = new PreviewContent(22);
    listItemPreview = new PreviewContent(23);
    documentLinkPreview = new PreviewContent(24);
    textPreview = new PreviewContent(25);
    radioButtonPreview = new PreviewContent(26);
    radioButtonAltPreview = new PreviewContent(27);
    radioButtonThirdPreview = new PreviewContent(28);
    radioGroupPreview = new PreviewContent(29);
  }

  /**
   * Public, so callers may build instances with other indexes; nothing is checked here, so an
   * unknown index renders the default branch.
   */
  public PreviewContent(int index) {
    this.index = index;
  }

  /**
   * Called by Compose with arg1 as the Composer and arg2 as a Number; any other types make the
   * casts below throw ClassCastException.
   */
  @Override
  public final Object invoke(Object arg1, Object arg2) {
    Composer composer = (Composer) arg1;
    // Skip composition when nothing changed and the composer allows skipping
    boolean skip = (((Number) arg2).intValue() & 0xb) == 2 && ((Composer) composer).getSkipping();
    // Worked example of the skip test: arg2 = 2 gives 2 & 0xb = 2, so the branch skips if the
    // composer also reports skipping; arg2 = 6 also gives 2 because bit 2 is masked out, while
    // arg2 = 3 gives 3 and never skips.
    switch (index) {
      case 0: {
        // Every case repeats this test; skipToGroupEnd lets Compose keep what this group produced
        // last time instead of composing the sample again.
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          // Each startReplaceGroup call is closed by endReplaceGroup() before the next startReplaceGroup or the component call. Keep each
          // pair intact when moving steps.
          impl.startReplaceGroup(-1301755803);
          // rememberedValue returns the shared empty sentinel only when nothing is stored at this
          // slot, so the false state is created on first composition and the same object comes
          // back on later passes.
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            // Storing the state is what lets it outlive a pass; without this call a new false
            // state would be built each time and the chip could never stay selected.
            impl.updateRememberedValue(remembered);
          }
          MutableState state = (MutableState) remembered;
          impl.endReplaceGroup();
          // Reading the value during composition ties this pass to the state, so a write through
          // the setter below leads to a new pass that reads the new value.
          boolean selected = (Boolean) state.getValue();
          // Each group has its own fixed key; changing a key makes Compose treat the group as new
          // and drop the value it held.
          impl.startReplaceGroup(-1301752339);
          Object callback = impl.rememberedValue();
          // The setter is built once and reused; empty was fetched in the first group and compared
          // again here, which works because the sentinel is one shared object.
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 6);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          // The chip starts unselected; the last int, 13, is the mask that cases 2 and 3 lower
          // when they pass a painter.
          BoleroChipKt.BoleroChip(null, "Label", null, null, false, selected, onClick, impl, 1597488, 13);
        }
        break;
      }
      case 1: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(205803493);
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            // Same steps as case 0, except the state starts at true so the chip opens selected,
            // and the setter is built with 7.
            remembered = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(remembered);
          }
          MutableState state = (MutableState) remembered;
          impl.endReplaceGroup();
          boolean selected = (Boolean) state.getValue();
          impl.startReplaceGroup(205806926);
          Object callback = impl.rememberedValue();
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 7);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          BoleroChipKt.BoleroChip(null, "Label", null, null, false, selected, onClick, impl, 1597488, 13);
        }
        break;
      }
      case 2: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(1713362535);
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(remembered);
          }
          MutableState state = (MutableState) remembered;
          impl.endReplaceGroup();
          boolean selected = (Boolean) state.getValue();
          // The painter is loaded from a resource id through the composer on every pass, outside
          // any replace group; it fills the third argument here and the fourth in case 3.
          Painter painter = ResourceExtKt.resourcePainter(2131231028, impl, 0);
          impl.startReplaceGroup(1713371119);
          Object callback = impl.rememberedValue();
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 8);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          // Compared with case 0 the painter fills the third argument and the last int falls from
          // 13 to 9, a drop of 4, which is bit 2, the zero-based position of that argument; keep
          // this mask in step when moving arguments.
          BoleroChipKt.BoleroChip(null, "Label", painter, null, true, selected, onClick, impl, 1598000, 9);
        }
        break;
      }
      case 3: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(-1074040536);
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(remembered);
          }
          MutableState state = (MutableState) remembered;
          impl.endReplaceGroup();
          boolean selected = (Boolean) state.getValue();
          Painter painter = ResourceExtKt.resourcePainter(2131231028, impl, 0);
          impl.startReplaceGroup(-1074031920);
          Object callback = impl.rememberedValue();
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 9);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          // Here the painter is the fourth argument and the mask falls from 13 to 5, a drop of 8,
          // which is bit 3, matching that position in the same way.
          BoleroChipKt.BoleroChip(null, "Label", null, painter, true, selected, onClick, impl, 1601584, 5);
        }
        break;
      }
      case 4: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Stateless samples such as this banner hand the composer straight to the component and
          // open no groups of their own.
          BoleroBannerKt.BoleroBanner(null, "Label", "Title", null, composer, 28080);
        }
        break;
      }
      case 5: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Differs from case 4 only in its two long strings.
          BoleroBannerKt.BoleroBanner(null, "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nullam venenatis.", "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed at tellus eget risus mollis rutrum. Nullam ut euismod nisl. Duis.", null, composer, 28080);
        }
        break;
      }
      case 6: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // 2.4 is a non-whole rating value.
          BoleroRatingKt.BoleroRating(null, 2.4F, composer, 48);
        }
        break;
      }
      case 7: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Every argument other than the one-letter string is null or zero, so the sample
          // supplies only that text.
          BoleroAvatarComponentKt.BoleroAvatarComponent(null, null, null, null, null, "B", 0L, 0L, null, null, composer, 196608, 991);
        }
        break;
      }
      case 8: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The second argument is a shared composable object from another catalog file; the
          // strings are fixed sample text.
          BoleroSourceDisplayKt.BoleroSourceDisplay(null, ComposableSingletons$KatalogComponentsKt.d, "Sample Broker", "12-10-2022", null, composer, 3504, 17);
        }
        break;
      }
      case 9: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Name, price text and 15.19 are fixed sample values, and the display type argument is
          // left null.
          BoleroFinancialAssetDisplayComponentKt.BoleroFinancialAssetDisplayComponent(null, false, null, "AUTODESK INC.", "48,3 USD", 15.19, false, null, composer, 224256, 199);
        }
        break;
      }
      case 10: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Same sample as case 9 with the ALTERNATIVE type supplied; the last int falls from 199
          // to 71, a drop of 128, which is bit 7, the zero-based position of that argument, and
          // the int before it changes as well.
          BoleroFinancialAssetDisplayComponentKt.BoleroFinancialAssetDisplayComponent(null, false, null, "AUTODESK INC.", "48,3 USD", 15.19, false, FinancialAssetDisplayType.ALTERNATIVE, composer, 12807168, 71);
        }
        break;
      }
      case 11: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The two segment fractions, 0.99 and 0.01, sum to 1, an extreme split.
          BoleroStackedBarChartKt.BoleroStackedBarChart(null, "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec non nisi at ligula gravida lobortis.", kotlin.collections.CollectionsKt.listOf(new StackedBarChartSegment[] { new StackedBarChartSegment(0.99F, null), new StackedBarChartSegment(0.01F, null) }), composer, 48, 1);
        }
        break;
      }
      case 12: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The floats 0, 1 and 0.5 are passed in that order, putting the last one halfway between
          // the first two.
          BoleroGaugeChartKt.BoleroGaugeChart(null, null, 0L, 0.0F, 1.0F, 0.5F, false, null, "Label", null, composer, 100887552, 711);
        }
        break;
      }
      case 13: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Cases 13 to 17 differ only in these two floats, which sum to 1 in each: 1/0,
          // 0.75/0.25, 0.5/0.5, 0.25/0.75 and 0/1.
          BoleroProportionalBarChartKt.BoleroProportionalBarChart(null, 1.0F, 0.0F, 0L, 0L, composer, 432, 25);
        }
        break;
      }
      case 14: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          BoleroProportionalBarChartKt.BoleroProportionalBarChart(null, 0.75F, 0.25F, 0L, 0L, composer, 432, 25);
        }
        break;
      }
      case 15: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          BoleroProportionalBarChartKt.BoleroProportionalBarChart(null, 0.5F, 0.5F, 0L, 0L, composer, 432, 25);
        }
        break;
      }
      case 16: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          BoleroProportionalBarChartKt.BoleroProportionalBarChart(null, 0.25F, 0.75F, 0L, 0L, composer, 432, 25);
        }
        break;
      }
      case 17: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          BoleroProportionalBarChartKt.BoleroProportionalBarChart(null, 0.0F, 1.0F, 0L, 0L, composer, 432, 25);
        }
        break;
      }
      case 18: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The IndexedCallback objects are not remembered, so new ones are built on every pass;
          // they carry 11 to 14 here, and case 19 swaps 12 for 15.
          BoleroOrderAssetComponentKt.BoleroOrderAssetComponent(null, "PROSUS N.V", "IWDA - Euronext Amsterdam", new IndexedCallback(11), "EUR", new IndexedCallback(12), new IndexedCallback(13), new IndexedCallback(14), null, composer, 14380464, 257);
        }
        break;
      }
      case 19: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Same call as case 18 apart from the long name and the callback built with 15 instead
          // of 12.
          BoleroOrderAssetComponentKt.BoleroOrderAssetComponent(null, "PROSUS N.V but then the very long version to test a longer security name", "IWDA - Euronext Amsterdam", new IndexedCallback(11), "EUR", new IndexedCallback(15), new IndexedCallback(13), new IndexedCallback(14), null, composer, 14380464, 257);
        }
        break;
      }
      case 20: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Cases 20 and 21 call the same layout with three shared composable objects each, b, c
          // and d here and f, g and h in the next case, and pass the same int, 3504.
          BoleroStickyHeaderLayoutKt.BoleroStickyHeaderLayout(null, ComposableSingletons$KatalogLayoutsKt.b, ComposableSingletons$KatalogLayoutsKt.c, ComposableSingletons$KatalogLayoutsKt.d, composer, 3504);
        }
        break;
      }
      case 21: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          BoleroStickyHeaderLayoutKt.BoleroStickyHeaderLayout(null, ComposableSingletons$KatalogLayoutsKt.f, ComposableSingletons$KatalogLayoutsKt.g, ComposableSingletons$KatalogLayoutsKt.h, composer, 3504);
        }
        break;
      }
      case 22: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          // Same remember steps as the chip cases: a state starting at true in one group and a
          // setter built with 20 in the next, each created only when its slot is empty.
          impl.startReplaceGroup(612273225);
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(remembered);
          }
          MutableState state = (MutableState) remembered;
          impl.endReplaceGroup();
          // The icon is a raw resource id passed as a boxed Integer.
          Integer icon = 2131231078;
          boolean checked = (Boolean) state.getValue();
          impl.startReplaceGroup(612282454);
          Object callback = impl.rememberedValue();
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 20);
            impl.updateRememberedValue(callback);
          }
          Function1 onCheckedChange = (Function1) callback;
          impl.endReplaceGroup();
          // checked comes from the remembered state, so a toggle goes through the cached setter
          // and the next pass shows the new value.
          BoleroListItemWithSwitchKt.BoleroListItemWithSwitch(null, "Via e-mail", "jane.doe@mail.example", icon, null, null, false, checked, onCheckedChange, impl, 100663728, 113);
        }
        break;
      }
      case 23: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Stateless list item; the callback built with 23 is new on each pass because it is not
          // remembered.
          BoleroListItemKt.BoleroListItem(null, "Via e-mail", "jane.doe@mail.example", null, 0L, 0, 0, null, new IndexedCallback(23), composer, 100663728, 249);
        }
        break;
      }
      case 24: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Document link with the boolean argument false and a new callback built with 24 on each
          // pass.
          BoleroDocumentLinkKt.BoleroDocumentLink(null, "Document name", false, new IndexedCallback(24), composer, 3120, 5);
        }
        break;
      }
      case 25: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The typography is read from the theme through the composer on each pass, and its body
          // style fills the third argument.
          BoleroTextKt.BoleroText(null, "Primary checkbox", BoleroTheme.getTypography(composer).body, 0, 0, null, null, null, null, composer, 48, 505);
        }
        break;
      }
      case 26: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // The state comes from rememberSaveable with an empty key array and an initialiser built
          // with 26, so it is also kept by the saveable state registry, not only in the slot table
          // like the chip states.
          MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, new IndexedCallback(26), composer, 3080, 6);
          boolean selected = (Boolean) state.getValue();
          ComposableLambdaImpl label = ComposableSingletons$KatalogSelectorsKt.l;
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(96718969);
          // changed(state) is true when the state object differs from the one recorded here on the
          // last pass; the setter is then rebuilt so that it holds the current state.
          boolean changed = impl.changed(state);
          Object callback = impl.rememberedValue();
          if (changed || callback == Composer.Companion.getEmpty()) {
            callback = new WatchlistStateSetter(state, 22);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          // label is a shared composable object from the selectors catalog file, passed as the
          // second argument.
          BoleroRadioButtonKt.BoleroRadioButton(null, label, false, selected, null, null, onClick, impl, 48, 53);
        }
        break;
      }
      case 27: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Same steps as case 26 with the initialiser built with 27, another label object,
          // another group key and different final ints.
          MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, new IndexedCallback(27), composer, 3080, 6);
          boolean selected = (Boolean) state.getValue();
          ComposableLambdaImpl label = ComposableSingletons$KatalogSelectorsKt.n;
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(-1183126917);
          boolean changed = impl.changed(state);
          Object callback = impl.rememberedValue();
          if (changed || callback == Composer.Companion.getEmpty()) {
            callback = new WatchlistStateSetter(state, 23);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          BoleroRadioButtonKt.BoleroRadioButton(null, label, false, selected, null, null, onClick, impl, 432, 49);
        }
        break;
      }
      case 28: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          // Same steps again, with 28 for the initialiser and 24 for the setter.
          MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, new IndexedCallback(28), composer, 3080, 6);
          boolean selected = (Boolean) state.getValue();
          ComposableLambdaImpl label = ComposableSingletons$KatalogSelectorsKt.p;
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(1831994717);
          boolean changed = impl.changed(state);
          Object callback = impl.rememberedValue();
          if (changed || callback == Composer.Companion.getEmpty()) {
            callback = new WatchlistStateSetter(state, 24);
            impl.updateRememberedValue(callback);
          }
          Function1 onClick = (Function1) callback;
          impl.endReplaceGroup();
          BoleroRadioButtonKt.BoleroRadioButton(null, label, false, selected, null, null, onClick, impl, 432, 49);
        }
        break;
      }
      // Reached by index 29 and by any index not listed above.
      default: {
        if (skip) {
          ((Composer) composer).skipToGroupEnd();
        } else {
          Composer impl = (Composer) composer;
          impl.startReplaceGroup(-955415349);
          Object remembered = impl.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          if (remembered == empty) {
            // The choice list is remembered, so the same list object reaches the radio group on
            // every pass.
            remembered = kotlin.collections.CollectionsKt.listOf(new String[] { "Choice 1", "Choice 2", "Choice 3", "Choice 4", "Choice 5" });
            impl.updateRememberedValue(remembered);
          }
          List choices = (List) remembered;
          // The helper's result is compared with the same empty sentinel; when it matches, a state
          // starting at the first choice, Choice 1, is created and stored. first would throw on an
          // empty list, which the five fixed entries rule out.
          Object rememberedState = ComposeHelpersKt.rememberWithFlag(-955411030, impl, false);
          if (rememberedState == empty) {
            rememberedState = SnapshotStateKt.mutableStateOf(kotlin.collections.CollectionsKt.first(choices), SnapshotStateKt.structuralEqualityPolicy());
            impl.updateRememberedValue(rememberedState);
          }
          MutableState state = (MutableState) rememberedState;
          impl.endReplaceGroup();
          String selectedChoice = (String) state.getValue();
          // choiceLabel is passed to the radio group as the value transform for its choices.
          RadioGroupLabels valueTransform = RadioGroupLabels.choiceLabel;
          impl.startReplaceGroup(-955404094);
          Object callback = impl.rememberedValue();
          if (callback == empty) {
            callback = new WatchlistStateSetter(state, 25);
            impl.updateRememberedValue(callback);
          }
          Function1 onSelect = (Function1) callback;
          impl.endReplaceGroup();
          // selectedChoice is the current state value, and onSelect is the cached setter built
          // with 25 on that same state.
          BoleroRadioGroupKt.BoleroRadioGroup(null, choices, selectedChoice, false, valueTransform, onSelect, null, impl, 196672, 73);
        }
        break;
      }
    }
    // Unit.INSTANCE is returned after every branch, skipped or not, since the function has no
    // result of its own.
    return Unit.INSTANCE;
  }
}
