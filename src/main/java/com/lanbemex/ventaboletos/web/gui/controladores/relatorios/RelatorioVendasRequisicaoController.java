/*
 * Backs a ZK screen for a sales-by-requisition report. After composition it takes the logged-in
 * user's companies and starts in per-client mode. The two radio handlers move a non-empty
 * constraint between the point-of-sale and secretaria comboboxes. Both execute buttons set
 * isDetalhado and call excutarRelatorios, which reads the dates and three comboboxes into a
 * parameter map. It adds grouping labels for the checked radio, then opens the summary or detailed
 * report in a modal viewer over a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasRequisicao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasRequisicaoDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintNoEmpty;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxSecretaria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.SQLException;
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
import org.zkoss.zul.Radio;

@Controller("relatorioVendasRequisicaoController")
@Scope("prototype")
public class RelatorioVendasRequisicaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	
	private MyComboboxEstandar cmbEmpresa;
	
	private List<Empresa> lsEmpresa;
	
	private Datebox dataInicial;
	private Datebox dataFinal;
		
	/**
	 * Each button handler sets this before calling excutarRelatorios, which reads it to choose
	 * between the detailed and the summary report class.
	 */
	private Boolean isDetalhado = false;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	private MyComboboxSecretaria cmbSecretaria;
	
	private Radio radioTipoRelatorioPorCliente;
	private Radio radioTipoRelatorioPorPontoVenda;	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Only the logged-in user's companies are offered, exposed through getLsEmpresa.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		// Per-client mode is the initial state, so excutarRelatorios takes its first grouping
		// branch unless the user switches.
		radioTipoRelatorioPorCliente.setChecked(true);
		radioTipoRelatorioPorPontoVenda.setChecked(false);
	}
		
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		isDetalhado = false;
		excutarRelatorios();
	}
	public void onClick$btnExecutarRelatorioDetalhado(Event ev) throws Exception{
		isDetalhado = true;
		excutarRelatorios();
	}
	
	
	public void onClick$radioTipoRelatorioPorCliente(Event ev)throws Exception{
		radioTipoRelatorioPorCliente.setChecked(true);
		radioTipoRelatorioPorPontoVenda.setChecked(false);
		
		// Per-client mode requires a point of sale and frees the secretaria combobox; each
		// constraint change is followed by a getValue() read, and ZK input components check their
		// constraint when the value is read.
		cmbPuntoVenta.setConstraint(new ConstraintNoEmpty());
		cmbPuntoVenta.getValue();
		
		cmbSecretaria.setConstraint("");
		cmbSecretaria.getValue();
		
	}
	
	public void onClick$radioTipoRelatorioPorPontoVenda(Event ev)throws Exception{
		radioTipoRelatorioPorCliente.setChecked(false);
		radioTipoRelatorioPorPontoVenda.setChecked(true);
		
		// The mirror of the per-client handler: the secretaria becomes required and the point of
		// sale optional.
		cmbPuntoVenta.setConstraint("");
		cmbPuntoVenta.getValue();
		
		cmbSecretaria.setConstraint(new ConstraintNoEmpty());
		cmbSecretaria.getValue();
		
	}
	
	/**
	 * Both date boxes must hold a value, because their dates go to format without a null check.
	 */
	public void excutarRelatorios() throws SQLException, Exception {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");				
			Date dataDe = dataInicial.getValue();
			Date dataAte = dataFinal.getValue();

			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("fecInicio", sdf.format(dataDe));
			parametros.put("fecFinal", sdf.format(dataAte));	
			
			// The same formatter is reused with a time pattern; the filter bounds are passed
			// through DateUtil.inicioFecha and fimFecha first, while fecInicio/fecFinal keep the
			// date-only text.
			sdf.applyPattern("dd/MM/yyyy HH:mm");
			parametros.put("dataFiltroInicial", sdf.format(DateUtil.inicioFecha(dataDe)));
			parametros.put("dataFiltroFinal", sdf.format(DateUtil.fimFecha(dataAte)));
														
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
						
			// With no company selected, EMPRESA_ID is left out of the map and only the display
			// text "Todas;" is set.
			if(itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				
				parametros.put("empresa", empresa.getNombempresa());
			}else{
				parametros.put("empresa", "Todas;");				
			}
			String nombpuntoventa = "";
			Comboitem itemPuntoventa = cmbPuntoVenta.getSelectedItem();
			
			if(itemPuntoventa != null) {
				PuntoVenta puntoVenta = (PuntoVenta) itemPuntoventa.getValue();
				// An id of -1 or lower marks an "all" entry, so only the display text is set;
				// PUNTOVENTA_ID is left out and nombpuntoventa stays "", which later becomes the
				// grouping header description.
				if(puntoVenta.getPuntoventaId().intValue() > -1){
					
					nombpuntoventa = puntoVenta.getNombpuntoventa();					
					
					parametros.put("PUNTOVENTA_ID", puntoVenta.getPuntoventaId());
					parametros.put("puntoventa", nombpuntoventa);
				}
				else	
					parametros.put("puntoventa", "Todas;");				
			}else{
				parametros.put("puntoventa", "Todas;");				
			}
						
			String descsecretaria = "";
			Comboitem itemSecretaria = cmbSecretaria.getSelectedItem();
			
			if(itemSecretaria != null) {
				Secretaria secretaria = (Secretaria) itemSecretaria.getValue();
				// Same rule as for the point of sale: ids of -1 or lower leave SECRETARIA_ID out
				// and keep descsecretaria empty.
				if(secretaria.getSecretariaId().intValue() > -1){
					descsecretaria = secretaria.getDescsecretaria();
					parametros.put("SECRETARIA_ID", secretaria.getSecretariaId());
					parametros.put("secretaria", secretaria.getDescsecretaria());
				}
				else	
					parametros.put("secretaria", "Todas;");				
			}else{
				parametros.put("secretaria", "Todas;");				
			}
			
			// The labels swap with the mode: per client, the header shows the point of sale and
			// rows group by client; per point of sale, the header shows the client label with the
			// secretaria text. If neither radio is checked, no grouping keys are added.
			if(radioTipoRelatorioPorCliente.isChecked()){
				parametros.put("CABECALHO_AGRUPAMENTO_LABEL", Labels.getLabel("lb.puntoventa"));
				parametros.put("CABECALHO_AGRUPAMENTO_DESCRICAO", nombpuntoventa);
				
				parametros.put("AGRUPAMENTO_LABEL", Labels.getLabel("relatorioVendasRequisicaoController.cliente.label"));
			}else if(radioTipoRelatorioPorPontoVenda.isChecked()){
				parametros.put("CABECALHO_AGRUPAMENTO_LABEL", Labels.getLabel("relatorioVendasRequisicaoController.cliente.label"));
				parametros.put("CABECALHO_AGRUPAMENTO_DESCRICAO", descsecretaria);
				
				parametros.put("AGRUPAMENTO_LABEL", Labels.getLabel("lb.puntoventa"));
			}
						
			Map<String, Object> args = new HashMap<String, Object>();
			
			// Both report classes get the map, a fresh connection from dataSourceRead and the
			// per-client flag; only the report class and the window title differ.
			if(isDetalhado) {
				Relatorio relatorio = new RelatorioVendasRequisicaoDetalhado(parametros, this.dataSourceRead.getConnection(), radioTipoRelatorioPorCliente.isChecked());
				args.put("relatorio", relatorio);			
				openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasRequisicao.Detalhado.label"), args, MODAL);
			}
			else{			
				Relatorio relatorio = new RelatorioVendasRequisicao(parametros, this.dataSourceRead.getConnection(), radioTipoRelatorioPorCliente.isChecked());
				args.put("relatorio", relatorio);			
				openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasRequisicao.label"), args, MODAL);
			}
		}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
