/*
 * Builds listbox rows by reflection. For each name in the column list, in order, it looks for a
 * method called get plus that name with its first letter upper-cased, and shows the result's text
 * in a cell. comBotaoExcluir adds a final cell with a remove button, whose listener takes the
 * row's object out of the enclosing MyListbox. Subclasses can replace the column step by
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPersonalizado<T> implements ListitemRenderer {
	
	List<String> colunas = new ArrayList<>();
	Boolean addBotaoExcluir = false;
	
	public RenderPersonalizado(List<String> colunas) {
		this.colunas = colunas; 
	}

	/**
	 * Returns this so it can be chained after the constructor; it has to be called before rows are
	 * rendered, because render reads the flag on each row.
	 */
	public RenderPersonalizado<T> comBotaoExcluir() {
		addBotaoExcluir = true;
		return this;
	}
	
	public void render(Listitem item, Object objeto) throws Exception {
		incluirColunasRender(item, objeto);
		
		if (addBotaoExcluir) {
			Listcell lc = new Listcell();
			lc.setParent(item);
			lc.appendChild(criaBotaoExcluir());
		}
		
		item.setAttribute("data", objeto);
	}

	protected void incluirColunasRender(Listitem item, Object objeto) throws IllegalAccessException, InvocationTargetException {
		incluirColunasSelecionadas(item, objeto);
	}
	
	private void incluirColunasSelecionadas(Listitem item, Object objeto) throws IllegalAccessException, InvocationTargetException {
		// getDeclaredMethods lists only methods declared on the object's own class. A getter
		// inherited from a superclass is not found, so that column gets no cell and later cells
		// shift left.
		Method[] methods = objeto.getClass().getDeclaredMethods();
		for (String coluna : colunas) {
			String nomeMetodo = obtemMetodoGet(coluna);
			Listcell lc = null;
			for (Method method : methods) {
				if (method.getName().equals(nomeMetodo)) {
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
		botaoExcluir.addEventListener("onClick", new EventListenerExcluirRegistroRender());
		return botaoExcluir;
	}

	private String obtemMetodoGet(String coluna) {
		// Example: "nombre" becomes "getNombre". An empty column name makes substring throw.
		return "get".concat(coluna.substring(0, 1).toUpperCase().concat(coluna.substring(1)));
	}
	private final class EventListenerExcluirRegistroRender implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {
			// Walks up from the button: its parent is the Listcell, that cell's parent is the
			// Listitem, and the Listitem's parent is cast to MyListbox.
			MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
			Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
			
			// Removes by the object that render stored on the row under "data", not by the
			// Listitem itself.
			listBox.removeItem(listItem.getAttribute("data"));
		}
	}
}
