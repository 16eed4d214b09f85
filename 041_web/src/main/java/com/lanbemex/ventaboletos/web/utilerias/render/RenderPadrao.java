package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.anotacao.Renderizado;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * Classe responsável por padronizar o processo de renderização de
 * listas, com flexibilidade para conversão de valores de enumeradores.
 * 
 */
public class RenderPadrao<E>  implements ListitemRenderer {

    private Class<E> custom;

    public RenderPadrao(Class<E> classe) {
        custom = classe;
    }

    @Override
    public void render(Listitem lstm, Object o) throws Exception {
    	
    	//obtem entity
    	E cast = convertToE(o);
    	
        // Obtém todos os campos da classe do objeto; só os anotados com @Renderizado são usados
        Field[] campos = cast.getClass().getDeclaredFields();

        for (Field campo : campos) {
            // Cells are added in getDeclaredFields order, which the JVM does not guarantee to
            // match source order, so column alignment depends on it.
            if (campo.isAnnotationPresent(Renderizado.class)) {
                // Cria uma célula (Listcell) para o valor do campo
                Listcell lc = new Listcell(obterValorCampo(cast, campo).toString());
                lc.setParent(lstm);
            }
        }

        // Armazena o item na propriedade 'data' do ListItem
        lstm.setAttribute("data", cast);
    }
    //converte Object em igual Entity da classe
    public E convertToE(Object o) {
        // Null or a wrong type is rejected instead of cast, so a mismatched model fails here with
        // the expected class name.
        if (o != null && custom.isInstance(o)) {
            return (E) o;
        }
        throw new IllegalArgumentException("O objeto não é do tipo esperado: " + custom.getName());
    }

    /**
     * Obtém o valor de um campo do objeto e, se necessário, converte-o usando
     * o enumerador especificado na anotação @Renderizado.
     *
     * @param objeto Objeto a ser inspecionado.
     * @param campo Campo anotado com @Renderizado.
     * @return Valor do campo, possivelmente convertido usando o enumerador especificado.
     * @throws IntrospectionException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws InstantiationException 
     * @throws NoSuchMethodException 
     * @throws SecurityException 
     */
    private static Object obterValorCampo(Object objeto, Field campo) throws IntrospectionException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            IllegalArgumentException, InstantiationException, NoSuchMethodException, SecurityException {
        // Each annotated field needs a bean getter named after it; otherwise PropertyDescriptor
        // throws IntrospectionException.
        PropertyDescriptor pd = new PropertyDescriptor(campo.getName(), objeto.getClass());
        Method getter = pd.getReadMethod();

        if (getter != null) {
            Object valorCampo = getter.invoke(objeto);
            // Campo nulo é exibido como célula vazia
            String valor = valorCampo == null ? "" : valorCampo.toString();
            Renderizado renderizado = campo.getAnnotation(Renderizado.class);
            Class<? extends Enum<?>> conversor = renderizado.conversor();

            // The default marker class means no conversion, so the plain string value is shown.
            if (conversor == Renderizado.DefaultEnum.class) {
                // Nenhum enumerador especificado, retorna o valor original
                return valor;
            }

            // Any failure in lookup or conversion, including a null result, falls back to the raw
            // string instead of breaking the row.
            try {
                // Obtém o nome do método de conversão especificado na anotação @Renderizado
                String nomeConversor = renderizado.metodoConversor();
                // The conversion method must be static and take one String, since it is invoked
                // with a null target.
                Method metodoConversor = conversor.getMethod(nomeConversor, String.class);

                // Usa o método especificado para converter o valor
                Enum<?> enumResultado = (Enum<?>) metodoConversor.invoke(null, valor);
                return enumResultado.toString();
            } catch (Exception e) {
                // Em caso de erro na conversão, retorna o valor original
                return valor;
            }
        } else {
            throw new IllegalArgumentException("Getter não encontrado para o campo: " + campo.getName());
        }
    }
    
}
