package com.syvotro.android.boot.operate;

import static org.junit.Assert.assertEquals;

import com.syvotro.android.boot.operate.dto.BusinessAnalysisDataResDto;
import com.syvotro.android.boot.operate.dto.ReportDataAnalysisResDto;
import com.syvotro.android.boot.operate.dto.ReportTradeDataResDto;
import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;
import com.syvotro.android.boot.utils.DatesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

/** The rules under the overview and the briefing: ratio against yesterday and week numbers. */
@RunWith(RobolectricTestRunner.class)
public class OperateRulesTest {

    /** The overview's ratio of today's takings (cents) against yesterday's rows of the trend. */
    private static double ratio(long today, Long yesterday) {
        BusinessAnalysisDataResDto dto = new BusinessAnalysisDataResDto();
        dto.reportTradeDataList = new ArrayList<>();
        dto.reportTradeDataList.add(row(0, today));
        if (yesterday != null) {
            dto.reportTradeDataList.add(row(-1, yesterday));
        }
        dto.reportDataAnalysisRes = new ReportDataAnalysisResDto();
        dto.reportDataRankRes = new ArrayList<>();
        return new BusinessAnalysisDataResEntity(dto).ratioOverYesterday;
    }

    private static ReportTradeDataResDto row(int day, long amount) {
        ReportTradeDataResDto row = new ReportTradeDataResDto();
        row.date = LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        row.receiveAmount = amount;
        return row;
    }

    @Test
    public void ratioAgainstYesterdayIsRoundedAwayFromZeroAndZeroWithoutYesterday() {
        assertEquals(50.0, ratio(15000, 10000L), 0);
        assertEquals(-33.34, ratio(20000, 30000L), 0);
        // A ratio that is already exact stays as it is.
        assertEquals(7.0, ratio(10700, 10000L), 0);
        assertEquals(0.0, ratio(15000, 0L), 0);
        assertEquals(0.0, ratio(15000, null), 0);
    }

    @Test
    public void weeksStartOnMondayAndAreCountedWithinTheMonth() {
        // October 2023 began on a Sunday: that day is week 1, the Monday after opens week 2.
        assertEquals(1, DatesUtils.getWeekIndex(date(2023, 10, 1)));
        assertEquals(2, DatesUtils.getWeekIndex(date(2023, 10, 2)));
        assertEquals(2, DatesUtils.getWeekIndex(date(2023, 10, 8)));
        assertEquals(3, DatesUtils.getWeekIndex(date(2023, 10, 9)));
    }

    private static Date date(int year, int month, int day) {
        return Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
