package c2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs on the Android host: Kotlin's runtime reads android.os.Build when that class is present. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void lazyValueComputesOnce() throws Exception {
        int[] calls = {0};
        d_2 lazy = e_2.a(() -> "value" + ++calls[0]);
        assertFalse(((i_2) lazy).a());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals(1, calls[0]);
        assertTrue(((i_2) lazy).a());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(lazy);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(copy instanceof b_2);
        assertEquals("value1", ((b_2) copy).getValue());
    }

    @Test
    public void pairsCompareByParts() {
        assertEquals(new f_2("a", null), new f_2("a", null));
        assertEquals(new f_2("a", null).hashCode(), new f_2("a", null).hashCode());
        assertNotEquals(new f_2("a", 1), new f_2("a", 2));
        assertNotEquals(new f_2("a", 1), new f_2(1, "a"));
        assertEquals("(a, 1)", new f_2("a", 1).toString());
    }

    @Test
    public void resultsTellFailureFromSuccess() {
        IllegalStateException error = new IllegalStateException("boom");
        Object failure = h_2.a(error);
        assertTrue(g_2.b(failure));
        assertFalse(g_2.c(failure));
        assertTrue(g_2.c(g_2.a("ok")));
        assertEquals(failure, h_2.a(error));
        assertEquals("Failure(java.lang.IllegalStateException: boom)", failure.toString());
    }

    @Test
    public void suppressedExceptionsAreAddedOnce() {
        Exception first = new Exception();
        Exception second = new Exception();
        a_2.a(first, second);
        a_2.a(first, first);
        assertEquals(1, first.getSuppressed().length);
        assertSame(second, first.getSuppressed()[0]);
        try {
            a_2.a(first, null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("exception"));
        }
    }
}
