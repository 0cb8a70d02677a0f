package com.brinetor.qijubang;

import com.prirario.DensityUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The decimal sums as their callers print them: coupon values in yuan, recharge credit, balance left. */
public class DensityUtilTest extends AppTest {

    @Test
    public void decimalSums() {
        assertEquals("15", DensityUtil.div(1500, 100));
        assertEquals("10.5", DensityUtil.div(1050, 100.0));
        assertEquals("0.3333333333", DensityUtil.div(1, 3));
        assertEquals("120", DensityUtil.add(100.0, 20.0));
        assertEquals("0.3", DensityUtil.add(0.1, 0.2));
        assertEquals("456.8", DensityUtil.sub(500.0, 43.2));
        assertEquals("0", DensityUtil.sub(8.8, 8.8));
        assertEquals("-2.5", DensityUtil.sub(10, 12.5));
    }
}
