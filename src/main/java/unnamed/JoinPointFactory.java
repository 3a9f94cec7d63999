package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds the signatures and join points of the hand-woven click advice on aspectjrt's Factory.
 */
public class JoinPointFactory {
    private final Factory factory;

    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    public Signature makeSignature(String modifiers, String methodName, String declaringType, String paramTypes,
                                   String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public JoinPoint.StaticPart makeExecution(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public static JoinPoint makeEvent(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return Factory.makeJP(staticPart, self, target, arg);
    }
}
