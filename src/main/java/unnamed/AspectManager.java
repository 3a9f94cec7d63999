/*
 * The around methods stand in for the intercepted calls: one throttles clicks, and the other logs
 * the short signature of a ClickTrace call and then proceeds.
 */
package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The click aspect: a click proceeds only when ClickGuard lets its join point through.
 */
public class AspectManager {
    private static final AspectManager INSTANCE = new AspectManager();
    private static final long CLICK_INTERVAL = 500;

    public static AspectManager getInstance() {
        return INSTANCE;
    }

    /** The woven Java clicks call this without a throws clause, so a checked throwable comes out wrapped. */
    public Object around(ProceedingJoinPoint joinPoint) {
        // Keyed by the static part, which stays the same for one call site, so a repeat click
        // there within CLICK_INTERVAL returns null and the click body is skipped.
        if (!ClickGuard.check(joinPoint.getStaticPart(), CLICK_INTERVAL)) {
            return null;
        }
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public Object around(ProceedingJoinPoint joinPoint, ClickTrace trace) throws Throwable {
        LogUtil.d("ClickTrace", joinPoint.getSignature().toShortString());
        return joinPoint.proceed();
    }
}
