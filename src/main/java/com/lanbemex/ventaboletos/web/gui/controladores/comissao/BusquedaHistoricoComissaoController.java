/*
 * Produces a commission history report. The user picks a company, optionally a sales point, and
 * start and end months, and onClick$btnRelatorio queries ComissaoService with them. When rows come
 * back, it wraps them with display parameters into one of two report classes, each given a new
 * connection from dataSourceRead, and shows the result in the modal report viewer. doAfterCompose
 * loads all companies for the company list and starts the sales point list empty.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoComissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoComissaoGeral;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ComissaoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Scope("prototype")
@Controller("busquedaHistoricoComissaoController")
public class BusquedaHistoricoComissaoController extends MyGenericForwardComposer { 
	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(BusquedaHistoricoComissaoController.class) ;
	
	@Autowired
	private ComissaoService comissaoService;
	
	@Autowired
	private EmpresaService empresaService;
		
	/**
	 * Supplies the JDBC connection handed to each report object built in onClick$btnRelatorio; no
	 * code here closes it.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	//LISTAS
	private Combobox cmbEmpresa;
	/**
	 * All companies from EmpresaService, exposed through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	/**
	 * Starts empty after compose and is only replaced through its setter.
	 */
	private List<PuntoVenta> lsPuntoVenta;

	//TELA
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Datebox datMesInicio;
	private Datebox datMesFim;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Lista de Empresa
		this.lsEmpresas = empresaService.obtenerTodos();
		
		// Lista de Punto de Venta
		this.lsPuntoVenta = new ArrayList<PuntoVenta>();
	}


	public void onClick$btnRelatorio(Event ev) throws SQLException, InterruptedException {
		try {
			// A missing combobox selection becomes null; a null sales point is sent to the query
			// as a null id.
			PuntoVenta puntoVenta = (PuntoVenta) (this.cmbPuntoVenta.getSelectedItem() != null ? this.cmbPuntoVenta.getSelectedItem().getValue() : null);
			Empresa empresa = (Empresa) (this.cmbEmpresa.getSelectedItem() != null ? this.cmbEmpresa.getSelectedItem().getValue() : null);
			Date periodoInicial = this.datMesInicio.getValue();
			Date periodoFinal = this.datMesFim.getValue();
			List<HistoricoComissao> historico = comissaoService.buscaHistoricoComissao(puntoVenta != null ? puntoVenta.getPuntoventaId() : null, empresa.getEmpresaId(), periodoInicial, periodoFinal);
			// A null or empty result shows a no-records message, and no report or connection is
			// created.
			if (historico == null || historico.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistroRelatorio"), Labels.getLabel("busquedaHistoricoComissaoController.window.title"), Messagebox.OK, Messagebox.ERROR);
				return;
			}
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("puntoventa", puntoVenta != null ? puntoVenta.getNombpuntoventa() : "Todos");
			parametros.put("empresa", empresa.getNombempresa());
			parametros.put("periodoInicial", periodoInicial);
			parametros.put("periodoFinal", periodoFinal);
			parametros.put("historico", historico);
			
			Relatorio relatorio = null;
			// The per-sales-point report is used only for a selected sales point with id 0 or
			// above; a null sales point or a negative id such as -1 gets the general report.
			if (puntoVenta != null && puntoVenta.getPuntoventaId().intValue() > -1) {
				relatorio = new RelatorioHistoricoComissao(parametros, this.dataSourceRead.getConnection());
			} else {
				relatorio = new RelatorioHistoricoComissaoGeral(parametros, this.dataSourceRead.getConnection());
			}

			// The viewer window takes the report from the "relatorio" argument.
			Map<String, Relatorio> args = new HashMap<String, Relatorio>();
			args.put("relatorio", relatorio);
			
			openWindow("/component/reportView.zul", Labels.getLabel("busquedaHistoricoComissaoController.window.title"), args, MODAL);
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaHistoricoComissaoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

}
