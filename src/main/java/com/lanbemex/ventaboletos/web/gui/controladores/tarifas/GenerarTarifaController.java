/*
 * Backs a dialog that generates tariffs for a chosen validity period and brand. The choice lists
 * are loaded from the services when the page is composed. The button handler passes the selected
 * period and brand to TarifaService.generarTarifas, reports the outcome and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;

@Controller("generarTarifaController")
@Scope("prototype")
public class GenerarTarifaController extends MyGenericForwardComposer {

  private static final long serialVersionUID = 1L;

  @Autowired
  private MarcaService marcaService;

  @Autowired
  private VigenciaTarifaService vigenciaTarifaService;

  @Autowired
  private TarifaService tarifaService;

  private List<VigenciaTarifa> lsVigenciaTarifa;
  private List<Marca> lsMarca;

  private Combobox cmbVigencia;
  private Combobox cmbMarca;

  private static Logger log = LogManager.getLogger(GenerarTarifaController.class);

  public Combobox getCmbVigencia() {
    return cmbVigencia;
  }

  public void setCmbVigencia(Combobox cmbVigencia) {
    this.cmbVigencia = cmbVigencia;
  }

  public List<VigenciaTarifa> getLsVigenciaTarifa() {
    return lsVigenciaTarifa;
  }

  public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
    this.lsVigenciaTarifa = lsVigenciaTarifa;
  }

  public List<Marca> getLsMarca() {
    return lsMarca;
  }

  public void setLsMarca(List<Marca> lsMarca) {
    this.lsMarca = lsMarca;
  }

  @Override
  public void doAfterCompose(Component comp) throws Exception {
    // Both lists are filled before super.doAfterCompose, so they are already available through the
    // getters when the page's components are wired.
    lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
    // Brands come from the service for the logged-in user, with an array holding -1 as the second
    // argument.
    lsMarca = marcaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado(), new Integer[] {-1});
    super.doAfterCompose(comp);
  }

  public void onClick$btnCambiarVigencia(Event ev) {
    cmbVigencia.getValue();
    cmbMarca.getValue();

    try {
      // An empty selection becomes null and is passed on as is; how a null period or brand is
      // handled is up to generarTarifas.
      VigenciaTarifa vigencia = (VigenciaTarifa) (cmbVigencia.getSelectedItem() != null ? cmbVigencia.getSelectedItem().getValue() : null);
      Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
      // The Boolean result is unboxed by the if below, so a null result would throw and end up in
      // the catch.
      Boolean gerou = tarifaService.generarTarifas(vigencia, marca);
      if (gerou) {
        Messagebox.show("Generación se registró exitosamente", Labels.getLabel("generarTarifaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
      } else {
        Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("generarTarifaController.window.title"), Messagebox.OK, Messagebox.ERROR);
      }

      // The window closes after either message; it stays open only when an exception is thrown
      // before this point.
      closeWindow();
    } catch (Exception ex) {
      // Exceptions are only logged, so in that case the user sees no message.
      log.error(ex);
    }
  }
}
