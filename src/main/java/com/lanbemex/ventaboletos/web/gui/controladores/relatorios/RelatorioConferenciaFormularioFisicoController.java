/*
 * Runs the physical-form reconciliation report. It loads the company and sale-type lists, checks
 * that a company is chosen and that at least one date is set, and then fills a parameter map. Sale
 * point and sale type are optional and become null parameters when not chosen. A read connection
 * is opened at the start of the run and is either closed on the date error or handed to
 * RelatorioConferenciaFormularioFisico, which is shown in a modal report window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioConferenciaFormularioFisico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ArticuloService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;

@Controller("relatorioConferenciaFormularioFisicoController")
@Scope("prototype")
public class RelatorioConferenciaFormularioFisicoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioConferenciaFormularioFisicoController.class);

	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private MyComboboxEstandar cmbTipoVenda;
	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private ArticuloService articuloService;
	
	private List<Empresa> lsEmpresas;
	/**
	 * Articulo entries listed in cmbTipoVenda, with the chosen one sent as TIPOVENTA_ID.
	 */
	private List<Articulo> lsTiposVenda;

	@Autowired
	private DataSource dataSourceRead;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before the superclass composition runs, so they already exist when
		// it executes.
		lsEmpresas = empresaService.obtenerTodos();
		lsTiposVenda = articuloService.obtenerTodos();
		
		super.doAfterCompose(comp);

		// Must come after super.doAfterCompose, which wires cmbTipoVenda. The label is the
		// description, and the stored Articulo is cast back when building TIPOVENTA_ID.
		cmbTipoVenda.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object tipo) throws Exception {
				Articulo tipoVenda = (Articulo) tipo;
				cmbtm.setLabel(tipoVenda.getDescarticulo());
				cmbtm.setValue(tipoVenda);
			}
		});

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// The company check happens here, so executarRelatorio can cast cmbEmpresa's selected item
		// without a null test.
		if (cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("relatorioConferenciaFormularioFisicoController.msg.erro.empresa"),
					Labels.getLabel("relatorioConferenciaFormularioFisicoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {

		// The connection is opened before validation, so the date-error path below has to close
		// it.
		Connection con = dataSourceRead.getConnection();
		Integer puntoVentaId = null;
		if(cmbPuntoVenta.getSelectedIndex() != -1) {
			puntoVentaId = ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId(); 
		}
		
		Integer empresaId = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
		
		// validan los datos
		if (datInicial.getValue() == null && datFinal.getValue() == null) {
			con.close();
			Messagebox.show(Labels.getLabel("relatorioCheckinController.MSG.erroPeriodo"), Labels
					.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		// agrega parametros reporte
		Map<String, Object> parametros = new HashMap<String, Object>();
		// AGENCIA and PUNTOVENTA_ID are null when no sale point is selected, and TIPOVENTA_ID is
		// null when no sale type is.
		parametros.put("AGENCIA", cmbPuntoVenta.getSelectedIndex() != -1 ? ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getNombpuntoventa() : null);
		parametros.put("EMPRESA", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		parametros.put("PUNTOVENTA_ID", cmbPuntoVenta.getSelectedIndex() != -1 ? ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId() : null);
		parametros.put("TIPOVENTA_ID", cmbTipoVenda.getSelectedIndex() != -1 ? ((Articulo) cmbTipoVenda.getSelectedItem().getValue()).getArticuloId() : null);
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		// The company id is sent alongside the company name, both read from the same selected
		// item.
		parametros.put("EMPRESA_ID", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
		parametros.put("NOME_RELATORIO", Labels.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"));

		// The report takes the same connection opened at the start.
		Relatorio relatorio = new RelatorioConferenciaFormularioFisico(parametros, con);

		//exibe janela
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul",	Labels.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"), args, MODAL);
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	/**
	 * Getter for the company list loaded in doAfterCompose; the sale-type getter below works the
	 * same way.
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Articulo> getLsTiposVenda() {
		return lsTiposVenda;
	}

	public void setLsTiposVenda(List<Articulo> lsTiposVenda) {
		this.lsTiposVenda = lsTiposVenda;
	}
}
