// Shortened suspend lambdas of Compose Material3 that the merged classes launch: stand-ins on sj's SuspendLambda that run to their end.
package Yh

import kotlin.coroutines.Continuation

/** A suspend lambda that runs to its end when it is first resumed. */
abstract class EndLambda(@JvmField val a: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : sj.i_2(2, completion), Function2<Any?, Any?, Any?> {
    public override fun invokeSuspend(result: Any?): Any? {
        fb.O_2.c(result)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as EndLambda).invokeSuspend(Unit)
}

class U1_2(a: Any?, completion: Continuation<*>?, kind: Int) : EndLambda(a, completion, kind) {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = U1_2(a, completion, kind)
}

class G3_2(a: Any?, completion: Continuation<*>?, kind: Int) : EndLambda(a, completion, kind) {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = G3_2(a, completion, kind)
}
