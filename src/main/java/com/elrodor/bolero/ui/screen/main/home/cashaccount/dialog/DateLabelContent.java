/*
 * Holds a timestamp and a branch selector, and acts as a two-argument composable function that
 * returns the timestamp rendered as a date label string. Every branch gets its result from the
 * same call, SharedSteps.dateLabel with DateFormatter.instance and false. The branches differ only
 * in the key of the replace group wrapped around that call. Both fields are set once in the
 * constructor and only read afterwards. Each branch opens its group, formats, closes the group,
 * then returns the string.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function2;

public final class DateLabelContent implements Function2 {
    /**
     * Picks which switch branch runs; 0 through 12 have their own case, and every other value,
     * negative ones included, falls to the default.
     */
    public final int classId;
    /**
     * Handed unchanged to dateLabel in every branch; no range check is made here, so zero or a
     * negative value is passed on as well.
     */
    public final long timestampMillis;

    /**
     * Parameters arrive as (timestamp, selector), the reverse of the field declaration order, so
     * callers must pass the long first.
     */
    public DateLabelContent(long j, int i) {
        this.classId = i;
        this.timestampMillis = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // There is one result variable per numbered case; each is assigned and returned inside its
        // own branch and never read anywhere else.
        String formatted;
        String formatted2;
        String formatted3;
        String formatted4;
        String formatted5;
        String formatted6;
        String formatted7;
        String formatted8;
        String formatted9;
        String formatted10;
        String formatted11;
        String formatted12;
        String formatted13;
        // Every branch computes the same string, so the selector only changes which replace-group
        // key surrounds the call; for example classId 4 uses key -2103234831, and classId 99 falls
        // through to the default's -551371527.
        switch (this.classId) {
            case 0:
                // Casting the first argument to Composer and unboxing the second happen before any
                // group is opened, so wrong types throw at once; the int's value is discarded.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                // Each branch passes its own constant key, and the group must be closed by the
                // matching endReplaceGroup before returning, or the composer's group nesting is
                // left unbalanced.
                composerImpl.startReplaceGroup(1279719839);
                long j = this.timestampMillis;
                DateFormatter dateFormatter = DateFormatter.instance;
                // The false flag and the shared DateFormatter instance are the same in every
                // branch, so two instances with equal timestamps pass dateLabel identical inputs
                // whatever their classId.
                formatted13 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j, dateFormatter, false);
                // Closed before the return so the group opened above stays balanced, even though
                // this function emits no UI and only yields a string.
                composerImpl.endReplaceGroup();
                return formatted13;
            // Case 1 repeats case 0 step for step; only its group key differs.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl2 = (Composer) composer2;
                composerImpl2.startReplaceGroup(-2114179522);
                long j2 = this.timestampMillis;
                DateFormatter dateFormatter2 = DateFormatter.instance;
                formatted12 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j2, dateFormatter2, false);
                composerImpl2.endReplaceGroup();
                return formatted12;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl3 = (Composer) composer3;
                composerImpl3.startReplaceGroup(-478824725);
                long j3 = this.timestampMillis;
                DateFormatter dateFormatter3 = DateFormatter.instance;
                formatted11 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j3, dateFormatter3, false);
                composerImpl3.endReplaceGroup();
                return formatted11;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl4 = (Composer) composer4;
                composerImpl4.startReplaceGroup(1478534546);
                long j4 = this.timestampMillis;
                DateFormatter dateFormatter4 = DateFormatter.instance;
                formatted10 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j4, dateFormatter4, false);
                composerImpl4.endReplaceGroup();
                return formatted10;
            // From here on the cases follow the same open, format, close, return sequence; when
            // editing one, keep its start and end calls paired.
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl5 = (Composer) composer5;
                composerImpl5.startReplaceGroup(-2103234831);
                long j5 = this.timestampMillis;
                DateFormatter dateFormatter5 = DateFormatter.instance;
                formatted9 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j5, dateFormatter5, false);
                composerImpl5.endReplaceGroup();
                return formatted9;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl6 = (Composer) composer6;
                composerImpl6.startReplaceGroup(-1700781471);
                long j6 = this.timestampMillis;
                DateFormatter dateFormatter6 = DateFormatter.instance;
                formatted8 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j6, dateFormatter6, false);
                composerImpl6.endReplaceGroup();
                return formatted8;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl7 = (Composer) composer7;
                composerImpl7.startReplaceGroup(-257692155);
                long j7 = this.timestampMillis;
                DateFormatter dateFormatter7 = DateFormatter.instance;
                formatted7 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j7, dateFormatter7, false);
                composerImpl7.endReplaceGroup();
                return formatted7;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl8 = (Composer) composer8;
                composerImpl8.startReplaceGroup(1556392355);
                long j8 = this.timestampMillis;
                DateFormatter dateFormatter8 = DateFormatter.instance;
                formatted6 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j8, dateFormatter8, false);
                composerImpl8.endReplaceGroup();
                return formatted6;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl9 = (Composer) composer9;
                composerImpl9.startReplaceGroup(2001929666);
                long j9 = this.timestampMillis;
                DateFormatter dateFormatter9 = DateFormatter.instance;
                formatted5 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j9, dateFormatter9, false);
                composerImpl9.endReplaceGroup();
                return formatted5;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl10 = (Composer) composer10;
                composerImpl10.startReplaceGroup(1163417471);
                long j10 = this.timestampMillis;
                DateFormatter dateFormatter10 = DateFormatter.instance;
                formatted4 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j10, dateFormatter10, false);
                composerImpl10.endReplaceGroup();
                return formatted4;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl11 = (Composer) composer11;
                composerImpl11.startReplaceGroup(764704704);
                long j11 = this.timestampMillis;
                DateFormatter dateFormatter11 = DateFormatter.instance;
                formatted3 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j11, dateFormatter11, false);
                composerImpl11.endReplaceGroup();
                return formatted3;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl12 = (Composer) composer12;
                composerImpl12.startReplaceGroup(-1656478781);
                long j12 = this.timestampMillis;
                DateFormatter dateFormatter12 = DateFormatter.instance;
                formatted2 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j12, dateFormatter12, false);
                composerImpl12.endReplaceGroup();
                return formatted2;
            // This is the highest numbered case, so a classId of 13 or more goes to the default
            // below.
            case 12:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl13 = (Composer) composer13;
                composerImpl13.startReplaceGroup(-1803077522);
                long j13 = this.timestampMillis;
                DateFormatter dateFormatter13 = DateFormatter.instance;
                formatted = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j13, dateFormatter13, false);
                composerImpl13.endReplaceGroup();
                return formatted;
            // Reached for any classId outside 0 to 12, so an out-of-range selector still yields a
            // formatted date rather than an error.
            default:
                Composer composer14 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl14 = (Composer) composer14;
                composerImpl14.startReplaceGroup(-551371527);
                long j14 = this.timestampMillis;
                DateFormatter dateFormatter14 = DateFormatter.instance;
                // Unlike the other branches, the result is held in a local declared here instead
                // of in one of the variables at the top.
                String formatted14 = com.esotericsoftware.kryo.serializers.SharedSteps.dateLabel(j14, dateFormatter14, false);
                composerImpl14.endReplaceGroup();
                return formatted14;
        }
    }
}
