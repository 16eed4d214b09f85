/*
 * ZK controller for the detailed deposits report. On compose it loads every company and financial
 * institution into lists for the combos. The execute button checks the sale-date range, gathers
 * the filters into a parameter map, and opens the report viewer in a modal window with a
 * RelatorioDepositosDetalhado built on a new connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositosDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("relatorioDepositosDetalhadosController")
@Scope("prototype")
public class RelatorioDepositosDetalhadosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private InstiFinanceiraService ptovtaBancoService;
	
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	private MyComboboxPuntoVenta cmbPuntoVenta;

	private MyComboboxEstandar cmbBanco;
	private List<InstiFinanceira> lsBanco;

	private Datebox dataInicial;
	private Datebox dataFinal;
	
	private Datebox dataMovimentoInicial;
	private Datebox dataMovimentoFinal;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are filled before super.doAfterCompose, so they are already set when that
		// call runs.
		this.setLsEmpresa(empresaService.obtenerTodos());
		this.setLsBanco(ptovtaBancoService.obtenerTodos());
		
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// dd/MM/yyyy gives only the day part, used for the fecInicio and fecFinal display texts;
		// filtering uses the Timestamps below.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		Date dataDe = dataInicial.getValue();
		Date dataAte = dataFinal.getValue();
		
		// The check compares DateUtil.inicioFecha of the start date with DateUtil.fimFecha of the
		// end date; if the end is earlier, an information box is shown and no report is built.
		Timestamp fecVentaInicial = new Timestamp(DateUtil.inicioFecha(dataDe).getTime());
		Timestamp fecVentaFinal = new Timestamp(DateUtil.fimFecha(dataAte).getTime());

		if (fecVentaFinal.before(fecVentaInicial)) {
			Messagebox.show(Labels.getLabel("relatorioDepositosDetalhadosController.MSG.busquedaPeriodo"), 
					Labels.getLabel("relatorioDepositosDetalhadosController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", sdf.format(dataDe));		
		parametros.put("fecFinal", sdf.format(dataAte));
		// Each sale date goes in twice: as text for display and as a Timestamp for filtering; the
		// movement dates are passed as picked, null when their box is empty.
		parametros.put("dataFiltroInicial", fecVentaInicial);
		parametros.put("dataFiltroFinal", fecVentaFinal);
		parametros.put("dataMovimentoInicial", dataMovimentoInicial.getValue());
		parametros.put("dataMovimentoFinal", dataMovimentoFinal.getValue());
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("MARCA_ID", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
		} else {
			parametros.put("empresa", "Todas;");
		}
		
		Comboitem itemBanco = cmbBanco.getSelectedItem();
		if(itemBanco != null) {
			InstiFinanceira banco = (InstiFinanceira) itemBanco.getValue();
			parametros.put("INST_FINANCEIRA", banco.getInstFinanceiraId());
			parametros.put("banco", banco.getNome());
		} else {
			parametros.put("banco", "Todos;");
		}
		
		Comboitem cmbItemPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if(cmbItemPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) cmbItemPuntoVenta.getValue();
			// Unlike company and bank, the whole PuntoVenta object is passed, not its id.
			parametros.put("puntoVenta", puntoVenta);
			parametros.put("nombPuntoVenta", puntoVenta.getNombpuntoventa());
		} else {
			parametros.put("nombPuntoVenta", "Todos;");
		}
		
		// The connection is handed to the report and not closed in this method.
		Relatorio relatorio = new RelatorioDepositosDetalhado(parametros, dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		
		// The report reaches reportView.zul through the args key relatorio.
		this.openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioDepositosDetalhados.label"), args, MODAL);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<InstiFinanceira> getLsBanco() {
		return lsBanco;
	}

	public void setLsBanco(List<InstiFinanceira> lsBanco) {
		this.lsBanco = lsBanco;
	}
}
