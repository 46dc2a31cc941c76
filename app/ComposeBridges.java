// Build step (process-classes): Kotlin classes that implement a composable function type
// (`class X : @Composable (A) -> Unit`) get from the Compose compiler a bridge invoke(Object, Composer, int)
// but not the erased invoke(Object, Object, Object) of kotlin.jvm.functions.Function3, so a call through the
// function interface (a Scaffold's content, a list item, ComposableLambdaImpl) ends in AbstractMethodError.
// For each such class this adds the erased bridge, which casts its arguments and calls the class's own invoke.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class ComposeBridges {
    public static void main(String[] args) throws Exception {
        int added = 0;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] bridged = bridge(Files.readAllBytes(file));
                if (bridged != null) { Files.write(file, bridged); added++; }
            }
        }
        System.out.println("Compose bridges added to " + added + " classes");
    }

    /** The wrapper class of a primitive type; other types stand for themselves. */
    static Type boxed(Type type) {
        switch (type.getSort()) {
            case Type.BOOLEAN: return Type.getType(Boolean.class);
            case Type.INT: return Type.getType(Integer.class);
            case Type.LONG: return Type.getType(Long.class);
            case Type.FLOAT: return Type.getType(Float.class);
            case Type.DOUBLE: return Type.getType(Double.class);
            default: return type;
        }
    }

    /** The class with the erased invoke added, or null when it needs none. */
    static byte[] bridge(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        if ((reader.getAccess() & Opcodes.ACC_INTERFACE) != 0 || !reader.getSuperName().equals("java/lang/Object")) return null;
        int arity = -1;
        for (String type : reader.getInterfaces()) {
            if (type.matches("kotlin/jvm/functions/Function\\d+")) arity = Integer.parseInt(type.substring(29));
        }
        if (arity < 2) return null;
        String erased = "(" + "Ljava/lang/Object;".repeat(arity) + ")Ljava/lang/Object;";
        String[] target = new String[1];
        boolean[] hasErased = new boolean[1];
        int n = arity;
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                if (name.equals("invoke")) {
                    if (descriptor.equals(erased)) hasErased[0] = true;
                    Type[] params = Type.getArgumentTypes(descriptor);
                    if (params.length == n && (access & (Opcodes.ACC_BRIDGE | Opcodes.ACC_STATIC)) == 0
                        && descriptor.contains("Landroidx/compose/runtime/Composer;I)")) target[0] = descriptor;
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        if (hasErased[0] || target[0] == null) return null;
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                MethodVisitor m = super.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_BRIDGE | Opcodes.ACC_SYNTHETIC, "invoke", erased, null, null);
                m.visitCode();
                m.visitVarInsn(Opcodes.ALOAD, 0);
                Type[] params = Type.getArgumentTypes(target[0]);
                for (int i = 0; i < params.length; i++) {
                    m.visitVarInsn(Opcodes.ALOAD, i + 1);
                    Type boxed = boxed(params[i]);
                    m.visitTypeInsn(Opcodes.CHECKCAST, boxed.getInternalName());
                    if (boxed != params[i]) {
                        m.visitMethodInsn(Opcodes.INVOKEVIRTUAL, boxed.getInternalName(), params[i].getClassName() + "Value", "()" + params[i].getDescriptor(), false);
                    }
                }
                m.visitMethodInsn(Opcodes.INVOKEVIRTUAL, reader.getClassName(), "invoke", target[0], false);
                Type result = Type.getReturnType(target[0]);
                if (result.getSort() == Type.VOID) {
                    m.visitFieldInsn(Opcodes.GETSTATIC, "kotlin/Unit", "INSTANCE", "Lkotlin/Unit;");
                } else if (boxed(result) != result) {
                    m.visitMethodInsn(Opcodes.INVOKESTATIC, boxed(result).getInternalName(), "valueOf", "(" + result.getDescriptor() + ")" + boxed(result).getDescriptor(), false);
                }
                m.visitInsn(Opcodes.ARETURN);
                m.visitMaxs(0, 0);
                m.visitEnd();
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }
}
