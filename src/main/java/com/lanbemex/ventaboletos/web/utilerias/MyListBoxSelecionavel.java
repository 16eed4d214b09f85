/*
 * Lists items as checkboxes and keeps the checked objects in a list that callers read through
 * getSelecionados. carregar fills the model, optionally starting with a select-all entry whose id
 * is -1, and installs a renderer that builds one checkbox per entry and wires its onCheck
 * listener. A single checkbox adds or removes its own object. The select-all checkbox adds or
 * removes every other model object and then syncs the rendered checkboxes through
 * atualizarCheckboxes. Membership is decided by the objects' equals, through contains and remove.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.web.utilerias.adapter.CriadorSelecionavel;
import com.lanbemex.ventaboletos.web.utilerias.adapter.Selecionavel;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class MyListBoxSelecionavel<T extends Selecionavel> extends Listbox {

    /**
     * Shared by every rendered listener and not cleared by carregar, so objects picked before a
     * reload stay selected and are shown checked again when equal to a new entry.
     */
    private List<T> selecionados = new ArrayList();
    private CriadorSelecionavel<T> criador;

    //carrega dados através do model e renderer
    public void carregar(List<T> listaCompleta, final CriadorSelecionavel<T> criador) {
    	
    
    	
        this.criador = criador;
        List<T> listaModel = new ArrayList();
        if (criador != null)
            listaModel.add(criador.criarTodos());
        if (listaCompleta != null)
            listaModel.addAll(listaCompleta);
        ListModelList model = new ListModelList(listaModel);
        setModel(model);
        setItemRenderer(new ListitemRenderer() {
            public void render(Listitem item, Object data) throws Exception {
                final T objeto = (T) data;
                Listcell cell = new Listcell();
                final Checkbox checkbox = new Checkbox(objeto.getDescricao());
                // Stored so atualizarCheckboxes can tell, from the component alone, which object a
                // checkbox belongs to.
                checkbox.setAttribute("objeto", objeto);
                // An id of -1 marks the select-all entry, so any ordinary object needs another id
                // or it is handled as select-all.
                if (objeto.getId() == -1) {//Opção selecionar todos (checkboxTodos)
                    checkbox.addEventListener("onCheck", new EventListener() {
                        public void onEvent(Event event) throws Exception {
                            boolean marcarTodos = checkbox.isChecked();
                            // Walks the model, so the selection list covers every entry; only
                            // afterwards are the visible checkboxes synced.
                            for (Object o : model) {
                                T obj = (T) o;
                                if (obj.getId() != -1) {//não acessa o checkbox da opção selecionar todos
                                    if (marcarTodos) {
                                        // The contains check keeps an object from being added
                                        // twice when it was already checked by hand.
                                        if (!selecionados.contains(obj))
                                            selecionados.add(obj);
                                    }
                                    else//desmarcar todos
                                        selecionados.remove(obj);
                                }
                            }
                            atualizarCheckboxes(marcarTodos);
                        }
                    });
                }
                else {
                    // Restores the checked state from the shared list each time the row is
                    // rendered.
                    checkbox.setChecked(selecionados.contains(objeto));
                    checkbox.addEventListener("onCheck", new EventListener() {
                        public void onEvent(Event event) throws Exception {
                            if (checkbox.isChecked()) {
                                if (!selecionados.contains(objeto))
                                    selecionados.add(objeto);
                            }
                            else
                                selecionados.remove(objeto);
                        }
                    });
                }
                cell.appendChild(checkbox);
                item.appendChild(cell);
            }
        });
    }

    //atualizar todos os checkboxes (TODOS/PADRÃO marcar/desmarcar todas as opções)
    private void atualizarCheckboxes(boolean marcar) {
        // Reads the rendered items and skips any row whose first cell does not hold a checkbox.
        for (Object obj : getItems()) {
            Listitem item = (Listitem) obj;
            final Listcell cell = (Listcell) item.getFirstChild();
            if (cell != null && cell.getFirstChild() instanceof Checkbox) {
                final Checkbox chk = (Checkbox) cell.getFirstChild();
                T objeto = (T) chk.getAttribute("objeto");
                if (objeto != null && objeto.getId() != -1) { //não aplica a ação no checkbox da opção selecionar todos
                    chk.setChecked(marcar);
                }
            }
        }
    }

    public List<T> getSelecionados() {
        return selecionados;
    }

}
