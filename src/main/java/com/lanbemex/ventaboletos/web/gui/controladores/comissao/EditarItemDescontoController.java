/*
 * Edits or creates one discount item in a dialog that is opened with the item and the listbox
 * showing it as arguments. doAfterCompose fills the name and price fields only for an item that
 * already has an id. The save handler validates the fields, copies them back and persists the item
 * through the service. The delete handler asks for confirmation before removing. Both handlers
 * keep the caller's listbox in step with the service before closing the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.service.ItemDescontoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Scope("prototype")
@Controller("editarItemDescontoController")
public class EditarItemDescontoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarItemDescontoController.class);
	/**
	 * Brazilian Portuguese locale, so the price shown in txtPreco uses a comma as decimal
	 * separator; for example, 12.5 is displayed as "12,5".
	 */
	private static final Locale LOC = new Locale("pt", "br");	
	
	@Autowired
	private ItemDescontoService itemDescontoService;
	
	private ItemDesconto itemDesconto;
	private MyTextbox txtNomitemdesconto;
	private MyTextboxDecimal txtPreco;
	private MyListbox itemDescontoList;
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		// Called first so that the superclass has assigned the component fields used below.
		super.doAfterCompose(comp);
		
		itemDesconto = (ItemDesconto)Executions.getCurrent().getArg().get("itemDesconto");
		itemDescontoList = (MyListbox)Executions.getCurrent().getArg().get("itemDescontoList");
		
		// A null id marks a new item, which opens with empty fields.
		if(itemDesconto.getItemdescontoId() != null){
			txtNomitemdesconto.setValue(itemDesconto.getNomitemdesconto());
			
			txtPreco.setValue(
				DecimalFormat.getInstance(LOC).format(itemDesconto.getPreco()));
			
		}
		txtNomitemdesconto.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		try{
			// These reads run the fields' constraints first, so a WrongValueException stops the
			// save before the entity is touched.
			txtNomitemdesconto.getValue();
			txtPreco.getValue();

			itemDesconto.setNomitemdesconto(txtNomitemdesconto.getValue());
			itemDesconto.setPreco(txtPreco.getValueDecimal());			
			
			// A new item is inserted and added to the list, and an existing one is updated;
			// updateItem runs in both cases.
			if (itemDesconto.getItemdescontoId() == null) {
				itemDescontoService.suscribir(itemDesconto);
				itemDescontoList.addItemNovo(itemDesconto);
			} else {
				itemDescontoService.actualizacion(itemDesconto);
			}
			
			itemDescontoList.updateItem(itemDesconto);			
			
			closeWindow();
			
		}catch (WrongValueException ex){
			// Rethrown so that the field error reaches the user instead of the generic error box
			// below.
			throw ex;
		}catch (Exception ex){
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarItemDescontoController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	public void onClick$btnApagar(Event ev){
		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarItemDescontoController.MSG.borrarPergunta"), 
					Labels.getLabel("editarItemDescontoController.window.title"), 
					(Messagebox.YES|Messagebox.NO), Messagebox.QUESTION);
			// Only a YES answer deletes. Any failure is only logged, and the window stays open
			// without a message.
			if(resp == Messagebox.YES){
				itemDescontoService.borrar(itemDesconto);
				log.warn("Usuario " + UsuarioLogado.getUsuarioLogado().getNombusuario()+ " excluiu o item desconto " + itemDesconto.getItemdescontoId());
				Messagebox.show(Labels.getLabel("editarItemDescontoController.MSG.borrarOK"), 
						Labels.getLabel("editarItemDescontoController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				itemDescontoList.removeItem(itemDesconto);
				closeWindow();
			}
		}catch(Exception ex){
			log.error(ex);
		}
	}	
}
