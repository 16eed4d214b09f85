/*
 * Edits a bank company together with its bank users and merchants in a window opened by a list
 * screen, which passes the company and its listbox. For a stored company, doAfterCompose reloads
 * it by ID and shows its two child lists; a new company gets no delete button. The add buttons
 * open modal child windows that share the company's lists and listboxes, and the remove buttons
 * drop the selected entry, deleting it through its service when it is stored. Saving checks both
 * lists and uniqueness before inserting or updating, and save and delete close the window only
 * when they succeed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.CompaniaBancariaService;
import com.lanbemex.ventaboletos.service.MerchantBancarioService;
import com.lanbemex.ventaboletos.service.UsuarioBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMerchantBancario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioBancario;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarCompaniaBancariaController")
@Scope("prototype")
public class EditarCompanhiaBancariaController extends MyGenericForwardComposer{

  @Autowired
  private CompaniaBancariaService companiaBancariaService;
  
  @Autowired
  private UsuarioBancarioService usuarioBancarioService;
  
  @Autowired
  private MerchantBancarioService merchantBancarioService;  
  

  
  private Button btnApagar;
  
  private CompaniaBancaria companiaBancaria;
  /**
   * companiaBancariaList belongs to the opener and changes after save or delete; the other two
   * show this company's users and merchants and are refilled from its lists after each removal.
   */
  private MyListbox companiaBancariaList, usuarioBancarioList, merchantBancarioList;

  private Textbox txtCVECompania;
  private Textbox txtCVESucursal;
  
  private static Logger log = Logger.getLogger(EditarCompanhiaBancariaController.class);
  
  public CompaniaBancaria getCompaniaBancaria() {
    return companiaBancaria;
  }

  public void setCompaniaBancaria(CompaniaBancaria companiaBancaria) {
    this.companiaBancaria = companiaBancaria;
  }

  public Textbox getTxtCVECompania() {
    return txtCVECompania;
  }

  public void setTxtCVECompania(Textbox txtCVECompania) {
    this.txtCVECompania = txtCVECompania;
  }

  public Textbox getTxtCVESucursal() {
    return txtCVESucursal;
  }

  public void setTxtCVESucursal(Textbox txtCVESucursal) {
    this.txtCVESucursal = txtCVESucursal;
  }

  @Override  
  public void doAfterCompose(Component comp) throws Exception { 
    super.doAfterCompose(comp);

    // Each child listbox gets a renderer for its entity type before any data is set on it.
    usuarioBancarioList.setItemRenderer(new RenderUsuarioBancario());
    merchantBancarioList.setItemRenderer(new RenderMerchantBancario());

    companiaBancaria = (CompaniaBancaria) Executions.getCurrent().getArg().get("companiaBancaria");
    companiaBancariaList = (MyListbox) Executions.getCurrent().getArg().get("companiaBancariaList");
    
    
    if (companiaBancaria.getCompaniabancariaId() != null) {
      // A stored company is replaced by a fresh copy from the service, so the child lists shown
      // and later edited are the stored ones rather than the opener's object.
      companiaBancaria= companiaBancariaService.obtenerID(companiaBancaria.getCompaniabancariaId());
      
      List<UsuarioBancario>lsUsuarioBancario = companiaBancaria.getUsuarioBancarioList();
      List<MerchantBancario>lsMerchantBancario = companiaBancaria.getMerchantBancarioList();
      

      usuarioBancarioList.setData(lsUsuarioBancario);
      merchantBancarioList.setData(lsMerchantBancario);
      
    } else {
      // A new company has not been stored, so delete is hidden; its child lists stay null until an
      // add button creates them.
      btnApagar.setVisible(Boolean.FALSE);

    }   
  }
  
  public void onClick$btnAdicionarUsuarioBancario(Event ev) {

    // Created on first use so the child window receives a non-null list.
    if (companiaBancaria.getUsuarioBancarioList() == null) {
      companiaBancaria.setUsuarioBancarioList(new ArrayList<UsuarioBancario>());
    }
    Map<String, Object> args = new HashMap<String, Object>();
    args.put("companiaBancaria", companiaBancaria);
    args.put("usuarioBancarioList", usuarioBancarioList);
    // The same list instance goes to the child window, so any entry added to it there is counted
    // by the save check here.
    args.put("lsUsuarioBancario", companiaBancaria.getUsuarioBancarioList());

    openWindow("/gui/seguridad/editarUsuarioBancario.zul", Labels.getLabel("editarUsuarioBancarioController.window.title"), args, MODAL);
  }

  public void onClick$btnRemoverUsuarioBancario(Event ev) {

    // Does nothing unless the company has a list and a row is selected.
    if (companiaBancaria.getUsuarioBancarioList() != null && usuarioBancarioList.getSelected() != null) {
      UsuarioBancario usuarioBancario = (UsuarioBancario) usuarioBancarioList.getSelected();

      // Only a stored entry is marked inactive, stamped and deleted through the service; one added
      // in this window but never saved is just dropped from the list.
      if (usuarioBancario.getUsuariobancarioId() != null) {
        usuarioBancario.setActivo(false);
        usuarioBancario.setFecmodif(Calendar.getInstance().getTime());
        usuarioBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        usuarioBancarioService.borrar(usuarioBancario);
      }  
      
      companiaBancaria.getUsuarioBancarioList().remove(usuarioBancario);

      // The listbox is refilled from the whole list rather than losing a single row.
      usuarioBancarioList.setData(companiaBancaria.getUsuarioBancarioList());
      
    
    }
  }

  public void onClick$btnAdicionarMerchantBancario(Event ev) {

    if (companiaBancaria.getMerchantBancarioList() == null) {
      companiaBancaria.setMerchantBancarioList(new ArrayList<MerchantBancario>());
    }
    Map<String, Object> args = new HashMap<String, Object>();
    args.put("companiaBancaria", companiaBancaria);
    args.put("merchantBancarioList", merchantBancarioList);
    args.put("lsMerchantBancario", companiaBancaria.getMerchantBancarioList());

    openWindow("/gui/seguridad/editarMerchantBancario.zul", Labels.getLabel("editarMerchantBancarioController.window.title"),args,MODAL);

  }

  public void onClick$btnRemoverMerchantBancario(Event ev) {

    if (companiaBancaria.getMerchantBancarioList() != null && merchantBancarioList.getSelected() != null) {
      MerchantBancario merchantBancario = (MerchantBancario) merchantBancarioList.getSelected();


      // Same rule as for bank users: stored merchants are deleted through the service, unsaved
      // ones only leave the list.
      if (merchantBancario.getMerchantbancarioId() != null) {
        merchantBancario.setActivo(false);
        merchantBancario.setFecmodif(Calendar.getInstance().getTime());
        merchantBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        merchantBancarioService.borrar(merchantBancario);
  
      }  
      companiaBancaria.getMerchantBancarioList().remove(merchantBancario);

      merchantBancarioList.setData(companiaBancaria.getMerchantBancarioList());
      
    }
  }


  
  /**
   * Saving requires at least one bank user and at least one merchant. A list that was never
   * created, on a new company, is treated the same as an empty list.
   */
  public void onClick$btnSalvar(Event ev) {


    txtCVECompania.getValue();
    txtCVESucursal.getValue();

    try {

      if (companiaBancaria.getUsuarioBancarioList() == null || companiaBancaria.getUsuarioBancarioList().isEmpty()) {
        Messagebox.show(Labels.getLabel("editarCompaniaBancariaController.MSG.usu"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        return;
      }

      if (companiaBancaria.getMerchantBancarioList() == null || companiaBancaria.getMerchantBancarioList().isEmpty()) {
        Messagebox.show(Labels.getLabel("editarCompaniaBancariaController.MSG.mer"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
        return;
      }
 

      // Stamped before the uniqueness search, so the stamps go with both insert and update.
      companiaBancaria.setActivo(true);
      companiaBancaria.setFecmodif(Calendar.getInstance().getTime());
      companiaBancaria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
      

      // Companies the service considers matching this one's data.
      List<CompaniaBancaria> ciaBancaria = companiaBancariaService.buscar(companiaBancaria);

      // Saving is allowed when nothing matches, or when this company is stored and some match
      // carries its own ID. Example: editing company 7, matches [7] or [3, 7] save, matches [3] do
      // not; a new company with any match never saves.
      boolean podeSalvar = false;
      if (ciaBancaria.isEmpty()) {
        podeSalvar = true;
      } else {
        if (companiaBancaria.getCompaniabancariaId() != null) {
          for (CompaniaBancaria c : ciaBancaria) {
            if (c.getCompaniabancariaId().equals(companiaBancaria.getCompaniabancariaId())) {
              podeSalvar = true;
            }
          }
        }
      }
     
      if (podeSalvar) {
        if (companiaBancaria.getCompaniabancariaId() == null) {
          // The company is replaced by what the service returns, so the opener's listbox receives
          // that instance.
          companiaBancaria = companiaBancariaService.suscribir(companiaBancaria);
          companiaBancariaList.addItem(companiaBancaria);
        } else {
          companiaBancaria = companiaBancariaService.actualizacion(companiaBancaria);
          companiaBancariaList.updateItem(companiaBancaria);
        }
        Messagebox.show(Labels.getLabel("editarCompaniaBancariaController.MSG.suscribirOK"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
        this.closeWindow();
      }
      else
      {
        // The window stays open so the data can be changed.
        Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.OK,Messagebox.EXCLAMATION);
        return;
      }
      
      
    } catch (Exception ex) {
      // Failures, including those from the services, are only logged; no message appears and the
      // window stays open.
      log.error(ex);
    }
  }
  
  public void onClick$btnApagar(Event ev) {
    	try {
    	  int resp = Messagebox.show(Labels.getLabel("editarCompaniaBancariaController.MSG.borrarPergunta"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
    	  if (resp == Messagebox.YES) {
    	    
    	    // Runs only after YES; the opener's row is removed after the service call, so a failed
    	    // delete leaves it listed.
    	    companiaBancariaService.borrar(companiaBancaria);
    	        Messagebox.show(Labels.getLabel("editarCompaniaBancariaController.MSG.borrarOK"), Labels.getLabel("editarCompaniaBancariaController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
    	  	companiaBancariaList.removeItem(companiaBancaria);
    	  	this.closeWindow();
    	      }
    	    
    	} catch (Exception ex) {
    		
    		log.error(ex);
    	}
    }
  

}
