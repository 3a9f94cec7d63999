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

    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        if (!ClickGuard.check(joinPoint.getStaticPart(), CLICK_INTERVAL)) {
            return null;
        }
        return joinPoint.proceed();
    }

    public Object around(ProceedingJoinPoint joinPoint, ClickTrace trace) throws Throwable {
        LogUtil.d("ClickTrace", joinPoint.getSignature().toShortString());
        return joinPoint.proceed();
    }
}
