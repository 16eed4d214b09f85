/*
 * A combobox for Usuario entities. On enter with at least two characters, it upper-cases the text,
 * asks UsuarioService.buscarPeloNomeLike for matches, sets them as the model and opens the popup.
 * Shorter input typed into the field clears the model and closes the popup. A user can also be
 * placed directly, by entity or by id, as a new selected item. getSelectedUsuario reads the choice
 * back.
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

public class MyComboboxUsuario extends Combobox{

	private static final long serialVersionUID = 1L;
	
	private UsuarioService usuarioService;
	
	private List<Usuario> lsUsuario;
	
	private Usuario initialValue;
	
	public MyComboboxUsuario(){

		usuarioService = (UsuarioService) SpringUtil.getBean("usuarioService");
		lsUsuario = new ArrayList<Usuario>();
		
		setAutodrop(false);
		setAutocomplete(false);
		
		addEventListener("onOK", new EventListener(){

	    	@Override
	    	public void onEvent(Event event) throws Exception {

				String strUsuario = MyComboboxUsuario.this.getText().toUpperCase();
				
				if( strUsuario.length() < 2 )
					return;
					
				if(!strUsuario.isEmpty()){
	
					// The result replaces lsUsuario, so the onChanging listener clears these
					// results. Unlike the other search boxes, no index is recorded here.
					lsUsuario = usuarioService.buscarPeloNomeLike(strUsuario);
					
					BindingListModelList list = new BindingListModelList(lsUsuario, true);
					
					setModel(list);
				
					open();
					
			    }else
			    	if(strUsuario.isEmpty()){
			    	
			    	lsUsuario.clear();
			    	
			    	BindingListModelList list = new BindingListModelList(lsUsuario, true);
		
					setModel(list);
					
					
			    	}
	    	
	    	}
		});
		
		addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
		    	
				InputEvent ev = (InputEvent) event;
				
				String strUsuario = ev.getValue();
				
				// Example: "J" has length 1, so the list is emptied and the popup closed.
				if(strUsuario.length() < 2){

			    	lsUsuario.clear();
			    	
					BindingListModelList list = new BindingListModelList(lsUsuario, true);

					setModel(list);
					
					close();
				
				}
			}
		});
		
	}

	public Usuario getInitialValue() {
		return initialValue;
	}

	/**
	 * A null argument is ignored. Otherwise the model holds only that user and the text is not
	 * changed.
	 */
	public void setInitialValue(Usuario initialValue) {
		if(initialValue==null){
			return;
		}
		
		List<Usuario> ls = new ArrayList<>();
		ls.add(initialValue);
		
		setModel(new BindingListModelList(ls, false));
	}
	
	/**
	 * With checaBusqueda true, the labelled error is thrown when no item is selected; otherwise
	 * the superclass value is returned.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if(checaBusqueda && getSelectedItem() == null){
			throw new WrongValueException(this,Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}
		return super.getValue();
	}
	
	public Usuario getSelectedUsuario(){
		// Returns null without a selection; a selected value that is not a Usuario makes the cast
		// throw ClassCastException.
		return (getSelectedItem() != null ? (Usuario)getSelectedItem().getValue() : null);
	}
	
	/**
	 * A null id does nothing. Otherwise the user is loaded through usuarioService.obtenerID and
	 * handed to the entity overload.
	 */
	public void setSelectedUsuario(Integer usuarioRepId){
		
		if(usuarioRepId != null){
			Usuario usuario =  usuarioService.obtenerID(usuarioRepId);
			setSelectedUsuario(usuario);
		}
		
	}

	/**
	 * Each call appends a new item labelled with usuario.toString(), holding the user both as its
	 * value and as its "value" attribute, then selects it. Existing items stay in the list.
	 */
	public void setSelectedUsuario(Usuario usuario){
		
		if(usuario != null){
			
			Comboitem ciUser = new Comboitem(usuario.toString());
			ciUser.setAttribute("value", usuario);
			ciUser.setValue(usuario);
			ciUser.setParent(MyComboboxUsuario.this);
			setSelectedItem(ciUser);
		
		}
		
	}
	
}
