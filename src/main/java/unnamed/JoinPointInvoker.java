package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around closure of a woven click: state holds the original call's arguments, the join point last.
 */
public abstract class JoinPointInvoker extends AroundClosure {

    public JoinPointInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }

    public abstract Object invoke(Object[] args) throws Throwable;
}
