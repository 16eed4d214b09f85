/*
 * ZK controller for the coupon discount report. On compose it loads every company and point of
 * sale for the combos. The execute button puts into a parameter map the issue and redemption date
 * ranges, the logged-in user's id, the selected company and point of sale, and a readable filter
 * summary. It then builds a RelatorioDescontoCupom on a connection from dataSourceRead and opens
 * it in the report viewer as a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontoCupom;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.sql.Connection;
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

@Controller("relatorioDescontoPorCupomController")
@Scope("prototype")
public class RelatorioDescontoPorCupomController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
		
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;

	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	
	@Autowired
	private PuntoVentaService puntoVentaService;

	private MyComboboxEstandar cmbPuntoVenta;
	private List<PuntoVenta> lsPuntoVenta;
	
	private MyDatebox datInicial;
	private MyDatebox datFinal;
	private MyDatebox datResgateInicial;
	private MyDatebox datResgateFinal;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are set before super.doAfterCompose, so they already exist when that call
		// runs.
		lsEmpresa = empresaService.obtenerTodos();
		this.lsPuntoVenta = puntoVentaService.obtenerTodos();
		super.doAfterCompose(comp);
	}
		
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// filtro builds the readable summary passed as FILTROS; with nothing selected it reads "
		// Empresa: Todas; Ponto de Venda: Todas;".
		StringBuilder filtro = new StringBuilder();
		
		// Dates go in as picked; an empty box gives null.
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("DATA_RESGATEINICIAL", datResgateInicial.getValue());
		parametros.put("DATA_RESGATEFINAL", datResgateFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioDescontoPorCupomController.window.title"));
		// The user id is stored as a String.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// A selected company adds both EMPRESA_ID and EMPRESA; with none chosen, neither key is
		// put and only the summary text changes, and the point-of-sale block works the same way.
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());			
			filtro.append(empresa.getNombempresa() + ";");
		} else {			
			filtro.append("Todas;");
		}

		filtro.append(" Ponto de Venda: ");
		Comboitem itemPuntoVenta = cmbPuntoVenta.getSelectedItem();
		if(itemPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) itemPuntoVenta.getValue();
			parametros.put("PUNTOVENTA_ID", puntoVenta.getPuntoventaId());
			parametros.put("PUNTOVENTA", puntoVenta.getNombpuntoventa());
			filtro.append(puntoVenta.getNombpuntoventa() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		parametros.put("FILTROS", filtro.toString());
		// The finally block closes the connection once openWindow returns or throws, and only if
		// it is not already closed.
		Connection connection = dataSourceRead.getConnection();
		try {
			Relatorio relatorio = new RelatorioDescontoCupom(parametros, connection);
			
			// Raw Map for openWindow; its only entry is the report under relatorio.
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			
			this.openWindow("/component/reportView.zul", Labels.getLabel("relatorioW2IController.window.title"), args, MODAL);
		} finally {
			if(connection != null && !connection.isClosed()) {
				connection.close();
			}
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}
}
