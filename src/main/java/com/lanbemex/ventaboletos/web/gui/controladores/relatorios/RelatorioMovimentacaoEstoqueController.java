/*
 * Backs a stock-movement report screen: the logged-in user's companies are kept in lsEmpresa, and
 * the execute handler turns the chosen company, sending and receiving points of sale, sending and
 * receiving stations and the date range into report parameters. Alongside the ids it builds a
 * readable FILTROS text that names each filter, or Todas, plus the period. It then opens
 * RelatorioMovimentacaoEstoque in a modal report window using a connection from the read data
 * source.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentacaoEstoque;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstacion;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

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

@Controller("relatorioMovimentacaoEstoqueController")
@Scope("prototype")
public class RelatorioMovimentacaoEstoqueController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * These components are read by the report handler and are not assigned in this class apart
	 * from the date and company setters.
	 */
	private Datebox dataInicial;
	private Datebox dataFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVentaEnv;
	private MyComboboxPuntoVenta cmbPuntoVentaRec;
	private MyComboboxEstacion cmbEstacionEnv;
	private MyComboboxEstacion cmbEstacionRec;
	
	private List<Empresa> lsEmpresa;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The company list is set before the superclass composes, so it is already available
		// during that call.
		this.lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
	}
	
	private void executarRelatorio() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioMovimentacaoEstoqueController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
	
		// FILTROS is one text block, with a Filtros heading line and then one line per filter.
		StringBuilder filtro = new StringBuilder("Filtros\n");
		
		filtro.append(Labels.getLabel("lb.filtro.empresa"));
		
		Empresa empresa;
		PuntoVenta puntoVenta;
		Estacion estacao;
		
		// Each combo follows the same rule: no selection, or an item whose id is -1 or lower,
		// prints Todas and adds no id, while an id of 0 or more adds the id parameter and prints
		// the name, so company id 5 sets empresaId to 5.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			empresa = (Empresa) itemEmpresa.getValue();
			if (empresa.getEmpresaId() > -1) {
				parametros.put("empresaId", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		filtro.append("\n");
		filtro.append(Labels.getLabel("relatorioMovimentacaoEstoqueController.lb.puntoventaEnv")).append(": ");
		
		Comboitem itemPuntoVenta = cmbPuntoVentaEnv.getSelectedItem();
		if (itemPuntoVenta != null) {
			puntoVenta = (PuntoVenta) itemPuntoVenta.getValue();
			if (puntoVenta.getPuntoventaId() > -1) {
				parametros.put("puntoventaIdEnv", puntoVenta.getPuntoventaId());
				filtro.append(puntoVenta.getNombpuntoventa());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		filtro.append("\n");
		filtro.append(Labels.getLabel("relatorioMovimentacaoEstoqueController.lb.puntoventaRec")).append(": ");
		
		// The same item variable is reused for the receiving point of sale.
		itemPuntoVenta = cmbPuntoVentaRec.getSelectedItem();
		if (itemPuntoVenta != null) {
			puntoVenta = (PuntoVenta) itemPuntoVenta.getValue();
			if (puntoVenta.getPuntoventaId() > -1) {
				parametros.put("puntoventaIdRec", puntoVenta.getPuntoventaId());
				filtro.append(puntoVenta.getNombpuntoventa());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		filtro.append("\n");
		filtro.append(Labels.getLabel("relatorioMovimentacaoEstoqueController.lb.estacionEnv")).append(": ");
		
		// Stations follow the same rule, adding estacionIdEnv or estacionIdRec and printing the
		// station description.
		Comboitem itemEstacion = cmbEstacionEnv.getSelectedItem();
		if (itemEstacion != null) {
			estacao = (Estacion) itemEstacion.getValue();
			if (estacao.getEstacionId() > -1) {
				parametros.put("estacionIdEnv", estacao.getEstacionId());
				filtro.append(estacao.getDescestacion());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		filtro.append("\n");
		filtro.append(Labels.getLabel("relatorioMovimentacaoEstoqueController.lb.estacionRec")).append(": ");
		
		itemEstacion = cmbEstacionRec.getSelectedItem();
		if (itemEstacion != null) {
			estacao = (Estacion) itemEstacion.getValue();
			if (estacao.getEstacionId() > -1) {
				parametros.put("estacionIdRec", estacao.getEstacionId());
				filtro.append(estacao.getDescestacion());
			} else {
				filtro.append("Todas");
			}
		} else {
			filtro.append("Todas");
		}
		
		filtro.append("\n");
		// The period line and the dataInicial and dataFinal parameters use the same dd/MM/yyyy
		// formatting; nothing here checks that either date is set or that the start precedes the
		// end.
		filtro.append("Período: ").append(DateUtil.getStringDate(dataInicial.getValue(), "dd/MM/yyyy"))
			.append(" até ").append(DateUtil.getStringDate(dataFinal.getValue(), "dd/MM/yyyy"));
		
		parametros.put("dataInicial", DateUtil.getStringDate(dataInicial.getValue(), "dd/MM/yyyy"));
		parametros.put("dataFinal", DateUtil.getStringDate(dataFinal.getValue(), "dd/MM/yyyy"));
		
		parametros.put("FILTROS", filtro.toString());
		
		// The report is built from the full map and a new connection from the read data source,
		// then handed to the modal view under the key relatorio.
		Relatorio relatorio = new RelatorioMovimentacaoEstoque(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioMovimentacaoEstoqueController.window.title"), args, MODAL);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		this.executarRelatorio();
	}
	
	/**
	 * Property names datInicial and datFinal map to the fields dataInicial and dataFinal.
	 */
	public Datebox getDatInicial() {
		return dataInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.dataInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return dataFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.dataFinal = datFinal;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

}// Fin de la clase RelatorioMovimentacaoEstoqueController.java
