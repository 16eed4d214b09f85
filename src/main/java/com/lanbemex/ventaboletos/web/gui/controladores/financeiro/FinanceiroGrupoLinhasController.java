/*
 * Collects report filters from a ZK page and opens the line-group financial report in a modal
 * viewer. doAfterCompose loads the logged-in user's companies before the page is composed.
 * onClick$btnInforme reads the two date boxes, the cancelled-only checkbox and the optional
 * company and agency choices into a parameter map. It then builds RelatorioFinanceiroGrupoLinhas
 * on a new read connection and hands it to the report window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.financeiro;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroGrupoLinhas;
import com.lanbemex.ventaboletos.service.FormaPagamentoAgenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope gives each page composition its own controller, so the component fields and the
 * company list are not shared between pages.
 */
@Controller("financeiroGrupoLinhasController")
@Scope("prototype")
public class FinanceiroGrupoLinhasController extends MyGenericForwardComposer {

  @Autowired
  private FormaPagamentoAgenciaService financeiroService;

  @Autowired
  private DataSource dataSourceRead;

  /**
   * Report date range; the values go into the map as Date objects and are not checked here for
   * order or emptiness.
   */
  private Datebox fecInicio;
  private Datebox fecFinal;

  private Checkbox somenteCancelados;

  private MyComboboxEstandar cmbEmpresa;
  private List<Empresa> lsEmpresas;

  private MyComboboxPuntoVenta cmbAgencia;

  @Override
  public void doAfterCompose(Component comp) throws Exception {
    // Filled before the superclass composition step runs, so anything that step reads through
    // getLsEmpresas already sees the user's companies.
    this.lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

    super.doAfterCompose(comp);
  }

  public Checkbox getSomenteCancelados() {
    return somenteCancelados;
  }

  public void setSomenteCancelados(Checkbox somenteCancelados) {
    this.somenteCancelados = somenteCancelados;
  }

  public MyComboboxPuntoVenta getCmbAgencia() {
    return cmbAgencia;
  }

  public void setCmbAgencia(MyComboboxPuntoVenta cmbAgencia) {
    this.cmbAgencia = cmbAgencia;
  }

  public FormaPagamentoAgenciaService getFinanceiroService() {
    return financeiroService;
  }

  public void setFinanceiroService(FormaPagamentoAgenciaService financeiroService) {
    this.financeiroService = financeiroService;
  }

  public DataSource getDataSourceRead() {
    return dataSourceRead;
  }

  public void setDataSourceRead(DataSource dataSourceRead) {
    this.dataSourceRead = dataSourceRead;
  }

  public MyComboboxEstandar getCmbEmpresa() {
    return cmbEmpresa;
  }

  public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
    this.cmbEmpresa = cmbEmpresa;
  }

  public List<Empresa> getLsEmpresas() {
    return lsEmpresas;
  }

  public void setLsEmpresas(List<Empresa> lsEmpresas) {
    this.lsEmpresas = lsEmpresas;
  }

  public Datebox getFecFinal() {
    return fecFinal;
  }

  public void setFecFinal(Datebox fecFinal) {
    this.fecFinal = fecFinal;
  }

  public Datebox getFecInicio() {
    return fecInicio;
  }

  public void setFecInicio(Datebox fecInicio) {
    this.fecInicio = fecInicio;
  }

  public void onClick$btnInforme(Event e) throws Exception {    
    Date dataInicio = this.fecInicio.getValue();
    Date dataFinal = this.fecFinal.getValue();
    
    // DATA_INICIAL, DATA_FINAL and SOMENTE_CANCELADOS are always put, SOMENTE_CANCELADOS as a
    // Boolean; EMPRESA and AGENCIA are put only when a value is chosen, so the map has three to
    // five keys.
    Map argsInforme = new HashMap();
    argsInforme.put("DATA_INICIAL", dataInicio);
    argsInforme.put("DATA_FINAL", dataFinal);
    argsInforme.put("SOMENTE_CANCELADOS", this.somenteCancelados.isChecked());
        
    // Both the combo's own validity check and a selected item are required; otherwise the EMPRESA
    // key is left out.
    if (this.cmbEmpresa.isValid() && this.cmbEmpresa.getSelectedItem() != null) {
      Integer empresaId = ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
      argsInforme.put("EMPRESA", empresaId);
    }

    if (this.cmbAgencia.getSelectedItem() != null) {
      Integer agencia = ((PuntoVenta) this.cmbAgencia.getSelectedItem().getValue()).getPuntoventaId();
      argsInforme.put("AGENCIA", agencia);
    }

    // Each click takes a new connection from the read data source and passes it to the report with
    // the parameter map.
    RelatorioFinanceiroGrupoLinhas relatorio = new RelatorioFinanceiroGrupoLinhas(argsInforme, dataSourceRead.getConnection());

    // The viewer page receives the report under the key relatorio and opens modally with a title
    // from the label resources.
    Map args = new HashMap();
    args.put("relatorio", relatorio);

    openWindow("/component/reportView.zul"      
      , Labels.getLabel("financeiroGrupoLinhasController.window.title")
      , args, 
      MODAL);
   
   }

}
