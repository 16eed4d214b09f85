/*
 * Turns any entity of the configured class into one list row by reflection: render keeps the
 * declared fields marked @Renderizado, sorts them by their posicao, and adds one cell per field.
 * obterValorCampo reads each field through its JavaBeans getter and turns the value into text:
 * empty for null, a formatted date for Date fields, or the toString of the enum a static converter
 * method returns. The entity is then stored on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.anotacao.Renderizado;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.persistence.Temporal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings("restriction")
public class RenderPadrao<E> implements ListitemRenderer {
	
	/**
	 * Class an incoming row object must be an instance of; convertToE checks it before any
	 * reflection starts.
	 */
	private Class<E> custom;
	/**
	 * Cell most recently created by render, shared across calls and exposed through getLc.
	 */
	private Listcell lc;
	
	public RenderPadrao(Class<E> classe) {
		this.custom = classe;
	}
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// Fails fast with IllegalArgumentException on null or a foreign type, so the loop below
		// never reflects over the wrong class.
		E entidade = convertToE(o);
		
		// getDeclaredFields covers only fields declared on the runtime class itself, so annotated
		// fields inherited from a superclass are not rendered.
		Field[] campos = entidade.getClass().getDeclaredFields();
		List<Field> camposOrdenados = new ArrayList<Field>();
		
		/**
		 * Filtra os campos que sao permitidos para renderizacao e os coloca em uma lista
		 * */
		for (Field campo : campos) {
			if (campo.isAnnotationPresent(Renderizado.class)) {
				camposOrdenados.add(campo);
			}
		}
		
		// getDeclaredFields gives no guaranteed order, so the column order comes only from
		// posicao; Collections.sort is stable, so equal positions keep their relative order from
		// the array.
		ordenacao(camposOrdenados);
		for (Field campo : camposOrdenados) {
			// A null value comes back as an empty string, so toString here always has an object to
			// work on.
			lc = new Listcell(obterValorCampo(entidade, campo).toString());
			lc.setParent(lstm);
		}
		// Handlers read the row's entity back from this attribute.
		lstm.setAttribute("data", entidade);
	}
	
	private void ordenacao(List<Field> camposOrdenados) {
		Collections.sort(camposOrdenados, new Comparator<Field>() {
			@Override
			public int compare(Field f1, Field f2) {
				Renderizado r1 = f1.getAnnotation(Renderizado.class);
				Renderizado r2 = f2.getAnnotation(Renderizado.class);

				// Lower posicao comes first; Integer.compare avoids the overflow a plain
				// subtraction could hit.
				return Integer.compare(r1.posicao(), r2.posicao());

			}
		});
	}
	
	@SuppressWarnings("unchecked")
	public E convertToE(Object o) {
		// isInstance also accepts subclasses of the configured class.
		if (o != null && custom.isInstance(o)) {
			return (E) o;
		} else {
			throw new IllegalArgumentException("O objeto não é do tipo esperado: " + custom.getName());
		}
	}
	
	private static Object obterValorCampo(Object objeto, Field campo) throws IntrospectionException,
			IllegalAccessException, InvocationTargetException, IllegalArgumentException, NoSuchMethodException,
			SecurityException {

		// Looks up the bean accessors by the field name; per java.beans, a class without the
		// matching accessors makes this throw IntrospectionException.
		PropertyDescriptor pd = new PropertyDescriptor(campo.getName(), objeto.getClass());

		Method getter = pd.getReadMethod();
		if (getter != null) {
			Object raw = getter.invoke(objeto);
			if (raw == null) {
				return "";
			}
			String valor = raw.toString();
			Renderizado renderizado = campo.getAnnotation(Renderizado.class);
			Class<? extends Enum<?>> conversor = renderizado.conversor();
			// DefaultEnum marks "no converter", so the value is shown directly, with Date fields
			// as the only exception.
			if (conversor == Renderizado.DefaultEnum.class) {
				if (campo.getType().equals(Date.class)) {
					// The getter is invoked again inside trataData, and the Date is formatted
					// instead of using its toString.
					return trataData(objeto, campo, getter);
				} else {
					return valor;
				}
			}
			try {
				String nomeConversor = renderizado.metodoConversor();// nome do metodo che faz a conversão, **tem que ser estatico**
				// The converter is looked up as a method taking one String and invoked with a null
				// target, so it must be static; it receives the value's toString.
				Method metodoConversor = conversor.getMethod(nomeConversor, String.class);
				Enum<?> enumResultado = (Enum<?>) metodoConversor.invoke(null, valor);
				return enumResultado.toString();
			} catch (NoSuchMethodException e) {
				throw new NoSuchMethodException(
						"Classe conversora precisa implementar o metodo 'buscarPeloValor' " + conversor.getName());
			} catch (Exception e) {
				return valor;
			}
		} else {
			throw new IllegalArgumentException("Getter não encontrado para o campo: " + campo.getName());
		}
	}

	private static Object trataData(Object objeto, Field campo, Method getter)
			throws IllegalAccessException, InvocationTargetException {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		// A @Temporal annotation switches the pattern from date only to date plus hours, minutes
		// and seconds.
		if (campo.isAnnotationPresent(Temporal.class)) {
			formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		}
		return formatter.format(getter.invoke(objeto));
	}
	
	/**
	 * @return the lc
	 */
	public Listcell getLc() {
		// Null until the first render; afterwards, the last cell of the most recent row.
		return lc;
	}
	
}
