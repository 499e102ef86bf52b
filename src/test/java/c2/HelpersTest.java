/*
 * Host-side checks of the c2 helpers: lazy values run once and serialize as their computed value,
 * pairs compare part by part, results tell Failure from plain values, and suppressed exceptions
 * skip self-addition and reject null.
 */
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
        // A one-element array gives the lambda a counter it can change.
        int[] calls = {0};
        Lazy lazy = LazyKt.lazy(() -> "value" + ++calls[0]);
        assertFalse(((SynchronizedLazyImpl) lazy).isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // The first read runs the lambda, giving "value1"; the second read reuses it, so calls
        // stays at 1.
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals(1, calls[0]);
        assertTrue(((SynchronizedLazyImpl) lazy).isInitialized());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing goes through writeReplace, so the stream holds an InitializedLazyImpl carrying
        // the computed value.
        new ObjectOutputStream(bytes).writeObject(lazy);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(copy instanceof InitializedLazyImpl);
        assertEquals("value1", ((InitializedLazyImpl) copy).getValue());
    }

    @Test
    public void pairsCompareByParts() {
        assertEquals(new Pair("a", null), new Pair("a", null));
        // Null parts must hash consistently: both sides give 97 * 31 = 3007.
        assertEquals(new Pair("a", null).hashCode(), new Pair("a", null).hashCode());
        assertNotEquals(new Pair("a", 1), new Pair("a", 2));
        // The same parts in swapped order are not equal.
        assertNotEquals(new Pair("a", 1), new Pair(1, "a"));
        assertEquals("(a, 1)", new Pair("a", 1).toString());
    }

    @Test
    public void resultsTellFailureFromSuccess() {
        IllegalStateException error = new IllegalStateException("boom");
        Object failure = ResultKt.createFailure(error);
        assertTrue(Result.isFailure(failure));
        assertFalse(Result.isSuccess(failure));
        // A plain value is already a success result, with no wrapper.
        assertTrue(Result.isSuccess(Result.constructorImpl("ok")));
        // Separate Failure wrappers around the same exception are equal.
        assertEquals(failure, ResultKt.createFailure(error));
        assertEquals("Failure(java.lang.IllegalStateException: boom)", failure.toString());
    }

    @Test
    public void suppressedExceptionsAreAddedOnce() {
        Exception first = new Exception();
        Exception second = new Exception();
        ExceptionsKt.addSuppressed(first, second);
        // Adding an exception to itself is skipped, so only second is recorded.
        ExceptionsKt.addSuppressed(first, first);
        assertEquals(1, first.getSuppressed().length);
        assertSame(second, first.getSuppressed()[0]);
        try {
            ExceptionsKt.addSuppressed(first, null);
            fail();
        } catch (NullPointerException e) {
            // The null-check message names the parameter, exception.
            assertTrue(e.getMessage().contains("exception"));
        }
    }
}
