/*
 * A ZK combobox that finds users by name on Enter and can also be preset to a given user or user
 * id. On Enter, text of two or more characters is uppercased and passed to buscarPeloNomeLike, and
 * the result list becomes the model and the dropdown is opened. Typing below two characters clears
 * that list and closes it. setInitialValue shows one user as the model, while setSelectedUsuario
 * adds an item for a user and selects it, so getSelectedUsuario can return it.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.UsuarioService;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

public class MyComboboxUsuario extends Combobox {
  private static final long serialVersionUID = 1L;
  /**
   * Resolved from the Spring context in the field initializer, so every new instance needs that
   * context.
   */
  private UsuarioService usuarioService = (UsuarioService)SpringUtil.getBean("usuarioService");
  private List<Usuario> lsUsuario = new ArrayList<Usuario>();
  private Usuario initialValue;


  public MyComboboxUsuario() {
    this.setAutodrop(false);
    this.setAutocomplete(false);


    this.addEventListener("onOK", new EventListener() {
    	public void onEvent(Event event) throws Exception {
        	String strUsuario = MyComboboxUsuario.this.getText().toUpperCase();
        	if (strUsuario.length() < 2) {
        		return;
        	}
        	if (!strUsuario.isEmpty()) {
        		MyComboboxUsuario.this.lsUsuario = MyComboboxUsuario.this.usuarioService.buscarPeloNomeLike(strUsuario);
        		BindingListModelList list = new BindingListModelList(MyComboboxUsuario.this.lsUsuario, true);
        		// No selected index is kept here; the handler returns right after opening the
        		// results.
        		MyComboboxUsuario.this.setModel(list); MyComboboxUsuario.this.open(); return;
        	} 
        	MyComboboxUsuario.this.lsUsuario.clear();
        	BindingListModelList list1 = new BindingListModelList(MyComboboxUsuario.this.lsUsuario, true);
        	MyComboboxUsuario.this.setModel(list1);
		}
    });





    this.addEventListener("onChanging", new EventListener() {
    	public void onEvent(Event event) throws Exception {
        	InputEvent ev = (InputEvent)event;
        	String strUsuario = ev.getValue();
        	// Only text shorter than two characters clears and closes; longer edits keep the old
        	// results until the next Enter.
        	if (strUsuario.length() < 2) {
        		MyComboboxUsuario.this.lsUsuario.clear();
        		BindingListModelList list = new BindingListModelList(MyComboboxUsuario.this.lsUsuario, true);
        		MyComboboxUsuario.this.setModel(list);
        		MyComboboxUsuario.this.close();
        	} 
		}
    });
  }




  public Usuario getInitialValue() {
    return this.initialValue;
  }





  public void setInitialValue(Usuario initialValue) {
    // Stored before the null check, so null clears the remembered value while the model stays as
    // it was.
    this.initialValue = initialValue;
    if (initialValue == null) {
      return;
    }

    List<Usuario> ls = new ArrayList<Usuario>();
    ls.add(initialValue);
    setModel(new BindingListModelList(ls, false));
  }




  public String getValue(boolean checaBusqueda) throws WrongValueException {
    // Throws only when a search check is requested and no item is selected; otherwise returns the
    // typed text.
    if (checaBusqueda && getSelectedItem() == null) {
      throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
    }
    return super.getValue();
  }

  
  public Usuario getSelectedUsuario(){
	  // Casts the selected item's value to Usuario; null when nothing is selected.
	  return getSelectedItem() != null ? (Usuario) getSelectedItem().getValue() : null; 
  }
  
  
  public void setSelectedUsuario(final Integer usuarioRepId) {
	  if (usuarioRepId!=null) {
		  // Loads the user by id through the service and delegates to the Usuario overload; a null
		  // id does nothing.
		  Usuario usuario = this.usuarioService.obtenerID(usuarioRepId);
		  setSelectedUsuario(usuario);
	  }
  }
  
  
  public void setSelectedUsuario(final Usuario usuario) {
	  if (usuario != null) {
		  // Labels the item with the user's toString(), stores the user as both the "value"
		  // attribute and the item value, appends it as a child and then selects it.
		  Comboitem ciUser = new Comboitem(usuario.toString());
		  ciUser.setAttribute("value", usuario);
		  ciUser.setValue(usuario);
		  ciUser.setParent(this);
		  setSelectedItem(ciUser);
	  }
  }

}
