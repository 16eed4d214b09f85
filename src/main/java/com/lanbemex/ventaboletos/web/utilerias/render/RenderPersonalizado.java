/*
 * Renders any object by reflection: for each configured column name it finds the matching getter
 * on the object's class and adds a cell with its text, in column order. An optional remove button,
 * enabled through the chaining call comBotaoExcluir, is appended as a last cell and removes the
 * row's object from the owning listbox. Subclasses can change how the column cells are built by
 * overriding incluirColunasRender.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPersonalizado<T> implements ListitemRenderer {

	List<String> colunas = new ArrayList<String>();
	Boolean addBotaoExcluir = false;
	
	public RenderPersonalizado(List<String> colunas) {
		this.colunas = colunas;
	}
	
	public RenderPersonalizado<T> comBotaoExcluir() {
		addBotaoExcluir = true;
		return this;
	}
	
	@Override
	public void render(Listitem item, Object objeto) throws Exception {
		incluirColunasRender(item, objeto);
		
		if(addBotaoExcluir) {
			Listcell lc = new Listcell(); 
			lc.setParent(item);
			lc.appendChild(criaBotaoExcluir());
		}
		item.setAttribute("data", objeto);
	}

	protected void incluirColunasRender(Listitem item, Object objeto) throws IllegalAccessException, InvocationTargetException {
		incluirColunasSelecionadas(item, objeto);
	}

	private void incluirColunasSelecionadas(Listitem item, Object objeto)
			throws IllegalAccessException, InvocationTargetException {
		// getDeclaredMethods sees only methods declared on the runtime class itself, so a column
		// whose getter is inherited gets no cell and later cells shift left.
		Method[] methods = objeto.getClass().getDeclaredMethods();
		
		for (String coluna : colunas) {
			String nomeMetodo = obtemMetodoGet(coluna);
			for (Method method : methods) {
				if(method.getName().equals(nomeMetodo)) {
					Listcell lc;
					try {
						lc = new Listcell(method.invoke(objeto).toString()); 	
					} catch (NullPointerException e) {
						lc = new Listcell(" - ");
					}
					lc.setParent(item);
					break;
				}
			}
		}
	}

	private Button criaBotaoExcluir() {
		Button botaoExcluir = new Button();
		botaoExcluir.setWidth("16");
		botaoExcluir.setHeight("16");
		botaoExcluir.setImage("/gui/img/remove.png");
		botaoExcluir.addEventListener(Events.ON_CLICK, new EventListenerExcluirRegistroRender());
		
		return botaoExcluir;
	}

	private String obtemMetodoGet(String coluna) {
		// Builds the getter name, e.g. "descparada" becomes "getDescparada"; an empty column name
		// makes substring throw.
		return "get".concat(coluna.substring(0, 1).toUpperCase().concat(coluna.substring(1)));
	}
	
	private final class EventListenerExcluirRegistroRender implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {
			// Button, cell, item, listbox: the three parent steps rely on this exact nesting from
			// render.
			MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
			Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
			listBox.removeItem(listItem.getAttribute("data"));
		}	
	}


}
