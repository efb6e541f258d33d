// The frame of expo-file-system's folder copy (a ContinuationImpl), in Java: the copy reads its
// fields as Java's unannotated types and clears two of them with null.
package Sf;

import app.camera.session.CoroutineStateMachine;
import kotlin.coroutines.Continuation;

/** The saved locals of a folder copy (a to g), its result (h) and label (i, sign bit set on resume). */
public final class j_2 extends sj.c_2 {
    public el.e_2 a;
    public kotlinx.coroutines.CoroutineScope b;
    public Object c;
    public Uf.g_2 d;
    public java.util.Iterator<?> e;
    public Uf.g_2 f;
    public String g;
    public Object h;
    public int i;

    public j_2(Continuation<?> completion) {
        super(completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object invokeSuspend(Object result) {
        h = result;
        i |= Integer.MIN_VALUE;
        return CoroutineStateMachine.copyDirectory(a, b, (kotlin.jvm.functions.Function2<Object, Object, Object>) c, d, d, this);
    }
}
