/*
 * Edits one link between an authorization and a profile in a window opened by another screen,
 * which passes in the record and the listbox that shows it. doAfterCompose loads every
 * authorization and profile, reads the record and listbox from the window arguments, and hides the
 * delete button for an unsaved record. Saving stamps the record, refuses a pair that already
 * exists, then inserts or updates it and mirrors the change in the caller's listbox. Deleting asks
 * for confirmation first, and both actions close the window only on success.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.service.AutorizacionPerfilService;
import com.lanbemex.ventaboletos.service.AutorizacionService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;

@Controller("editarAutorizacionPerfilController")
@Scope("prototype")
public class EditarAutorizacionPerfilController extends MyGenericForwardComposer {

  @Autowired
  private AutorizacionPerfilService autorizacionPerfilService;

  @Autowired
  private PerfilService perfilService;

  @Autowired
  private AutorizacionService autorizacionService;


  private List<Autorizacion>lsAutorizacion;

  private List<Perfil>lsPerfil;


  /**
   * The record being edited, shared with the caller; a null ID marks one that has not been stored
   * yet.
   */
  private AutorizacionPerfil autorizacionPerfil;
  /**
   * The caller's listbox, changed in place after each save or delete so the opening screen shows
   * the result without reloading.
   */
  private MyListbox autorizacionPerfilList;

  private Combobox cmbPerfil;
  private Combobox cmbAutorizacion;
  
  private Button btnApagar;

  private static Logger log = Logger.getLogger(EditarAutorizacionPerfilController.class);

  
  
  public AutorizacionPerfil getAutorizacionPerfil() {
    return autorizacionPerfil;
  }

  public void setAutorizacionPerfil(AutorizacionPerfil autorizacionPerfil) {
    this.autorizacionPerfil = autorizacionPerfil;
  }

  public Button getBtnApagar() {
    return btnApagar;
  }

  public void setBtnApagar(Button btnApagar) {
    this.btnApagar = btnApagar;
  }

  public Combobox getCmbAutorizacion() {
    return cmbAutorizacion;
  }

  public void setCmbAutorizacion(Combobox cmbAutorizacion) {
    this.cmbAutorizacion = cmbAutorizacion;
  }

  public Combobox getCmbPerfil() {
    return cmbPerfil;
  }

  public void setCmbPerfil(Combobox cmbPerfil) {
    this.cmbPerfil = cmbPerfil;
  }

  public List<Autorizacion> getLsAutorizacion() {
    return lsAutorizacion;
  }

  public void setLsAutorizacion(List<Autorizacion> lsAutorizacion) {
    this.lsAutorizacion = lsAutorizacion;
  }

  public List<Perfil> getLsPerfil() {
    return lsPerfil;
  }

  public void setLsPerfil(List<Perfil> lsPerfil) {
    this.lsPerfil = lsPerfil;
  }

  @Override
  public void doAfterCompose(Component comp) throws Exception {
   
    // Loaded before super.doAfterCompose, so both lists are already set while the superclass
    // composes the window.
    lsAutorizacion = autorizacionService.obtenerTodos();
    lsPerfil = perfilService.obtenerTodos();
    
    
    super.doAfterCompose(comp);
    // The opener must supply both arguments; without "autorizacionPerfil" the null-ID check below
    // throws a NullPointerException.
    autorizacionPerfil = (AutorizacionPerfil)Executions.getCurrent().getArg().get("autorizacionPerfil");
    autorizacionPerfilList = (MyListbox)Executions.getCurrent().getArg().get("autorizacionPerfilList");

    
    // A record without an ID has never been stored, so there is nothing to delete.
    if (autorizacionPerfil.getAutorizacionperfilId() == null) {
      btnApagar.setVisible(Boolean.FALSE);
    }  
    
  cmbAutorizacion.focus();
  }




  public void onClick$btnSalvar(Event ev) {


    cmbPerfil.getSelectedItem();
    cmbAutorizacion.getSelectedItem();

 


    try { 
      // Active flag, current time and logged-in user ID are set before the duplicate check, so
      // they go with both insert and update.
      autorizacionPerfil.setActivo(true);
      autorizacionPerfil.setFecmodif(Calendar.getInstance().getTime());
      autorizacionPerfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
      
      // Any stored row for the same authorization and profile stops the save, whether this record
      // is new or already stored; the window stays open after the warning.
      List<AutorizacionPerfil>lsAutoriazacionPerfil=autorizacionPerfilService.buscar(autorizacionPerfil.getAutorizacion(),autorizacionPerfil.getPerfil());
      
      if (lsAutoriazacionPerfil.isEmpty() == false){
        Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarAutorizacionPerfilController.window.title"), Messagebox.OK,Messagebox.EXCLAMATION);
        return;
      }


      
      // The ID decides insert or update, and the listbox gets addItem or updateItem to match.
      if (autorizacionPerfil.getAutorizacionperfilId() == null) {
        autorizacionPerfilService.suscribir(autorizacionPerfil);
        autorizacionPerfilList.addItem(autorizacionPerfil);
      } else {
        autorizacionPerfilService.actualizacion(autorizacionPerfil);
        autorizacionPerfilList.updateItem(autorizacionPerfil); 
      }
      Messagebox.show(Labels.getLabel("editarAutorizacionPerfilController.MSG.suscribirOK"), Labels.getLabel("editarAutorizacionPerfilController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
      this.closeWindow();
    } catch (Exception ex) {
      // Failures are only logged; no message appears and the window stays open.
      log.error(ex);
    }
  }


  public void onClick$btnApagar(Event ev) {
    try {
      int resp = Messagebox.show(Labels.getLabel("editarAutorizacionPerfilController.MSG.borrarPergunta"), Labels.getLabel("editarAutorizacionPerfilController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
      // Only an explicit YES deletes; the listbox row is removed after the service call, so a
      // failing delete leaves it listed.
      if (resp == Messagebox.YES) {
        autorizacionPerfilService.borrar(autorizacionPerfil);
        Messagebox.show(Labels.getLabel("editarAutorizacionPerfilController.MSG.borrarOK"), Labels.getLabel("editarAutorizacionPerfilController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
        autorizacionPerfilList.removeItem(autorizacionPerfil);
        this.closeWindow();
      }
        
    } catch (Exception ex) {
      log.error(ex);
    }
  }
  

  
  
}
