/*
 * Runtime field annotation that carries an enum converter class, the name of its lookup method and
 * a position; the empty DefaultEnum is the default converter.
 */
package com.lanbemex.ventaboletos.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Renderizado {
    
    public enum DefaultEnum {}
    
    Class<? extends Enum<?>> conversor() default DefaultEnum.class;
    
    String metodoConversor() default "buscarPeloValor";
    
    int posicao() default Integer.MAX_VALUE;
    
}
