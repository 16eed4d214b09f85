package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCaixaOrgaoConcedente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioCaixaOrgaoConcedenteController")
@Scope("prototype")
public class RelatorioCaixaOrgaoConcedenteController extends MyGenericForwardComposer { 
	
	private static final long serialVersionUID = 1L;

	@Getter @Setter private Datebox dataFinal;
	private Datebox dataInicial;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbOrgaoConcedente;
	private MyComboboxPuntoVenta cmbAgencia;
	private MyComboboxUsuario cmbUsuario;

	@Getter @Setter private List<Empresa> lsEmpresas;
	@Getter @Setter private List<OrgaoConcedente> lsOrgaoConcedente;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private OrgaoConcedenteService orgaocConcedenteService;
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are loaded before super.doAfterCompose, so they are set when the page reads
		// them through their getters.
		lsEmpresas = empresaService.obtenerTodos();
		lsOrgaoConcedente = orgaocConcedenteService.obtenerTodos();
		super.doAfterCompose(comp);
		
	}		


	public void onClick$btnExecutarRelatorio(Event ev) throws Exception { 
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		// A false result ends the request before anything is built; validaCampos has already shown
		// the message.
		if( !this.validaCampos()) 
			return;
		
		// validaCampos requires both dates, so both keys are always present, sent as dd/MM/yyyy
		// strings rather than Date objects.
		if(dataInicial.getValue() != null)
			parametros.put("fecInicio",  sdf.format(dataInicial.getValue()));
		
		if(dataFinal.getValue() != null)
			parametros.put("fecFinal",  sdf.format(dataFinal.getValue()));

			
		// Without a selected item, only the display name "TODAS" is put and the empresa key is
		// left out.
		if(cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else
			parametros.put("nomb_empresa", "TODAS");
			
		if(cmbOrgaoConcedente.getSelectedItem() != null) {
			if( !cmbOrgaoConcedente.getSelectedItem().getValue().equals("-1") ) {
				OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
				parametros.put("orgao_concedente_id", orgaoConcedente.getOrgaoConcedenteId());
				parametros.put("orgao_concedente_desc", orgaoConcedente.getDescOrgao());

				parametros.put("orgaoConcedente",  orgaoConcedente.getDescOrgao().toString());
			}
		}
		else {
			parametros.put("orgao_concedente_id", -1);
			parametros.put("orgao_concedente_desc", "Todos");

			parametros.put("orgaoConcedente", "Todos");
		}
	
		
		if(cmbAgencia.getSelectedIndex() != -1) {
			PuntoVenta puntoVentaAux = (PuntoVenta) cmbAgencia.getSelectedItem().getValue();
			parametros.put("puntoVentaId", puntoVentaAux.getPuntoventaId());
			if( !puntoVentaAux.getPuntoventaId().toString().equals("-1") )
				parametros.put("nombPuntoVenta", puntoVentaAux.getNombpuntoventa());
			else
				parametros.put("nombPuntoVenta", puntoVentaAux.getNombpuntoventa());
		} else {
			parametros.put("puntoVentaId", -1);
			parametros.put("nombPuntoVenta", "Todos");
		}
		
		
		
		Comboitem cbiUsuario = cmbUsuario.getSelectedItem();
		if(cbiUsuario != null) {
			Usuario usuario = (Usuario) cbiUsuario.getValue();
			parametros.put("usuarioId", usuario.getUsuarioId());
			if(usuario.getUsuarioId() > -1)
				parametros.put("nombUsuario", usuario.getNombUsuarioCompleto());
			else
				parametros.put("nombUsuario", "Todos");
		}else {
			parametros.put("usuarioId", -1);
			parametros.put("nombUsuario", "Todos");
		}
		

		parametros.put("TITULO", Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"));
		
		// The report is given a new connection from dataSourceRead along with the filled parameter
		// map.
		Relatorio relatorio = new RelatorioCaixaOrgaoConcedente(parametros,dataSourceRead.getConnection());
		

		Map<String,Object> args = new HashMap<String,Object>();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul" , Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title") , args , MODAL);
	}
	
	/**
	 * Função para realizar as validações dos filtros
	 */
	private boolean validaCampos() throws Exception {
	
			// The checks run in order and stop at the first failure, each showing its own message
			// under the report's window title.
			if( dataInicial.getValue() == null || dataFinal.getValue() == null){
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialOuDataFinalNaoInformada"),Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
				return false;	
			} else {
			
				// compareOnlyDate compares the two dates and a positive result rejects the
				// request, for example a start after the end.
				if(DateUtil.compareOnlyDate(dataInicial.getValue(), dataFinal.getValue()) > 0) {
					Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialDepoisDataFinal"),Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-error");
					return false;
				}
			 
	 			
				// The same helper called on the start date alone; a positive result also rejects
				// the request.
				if( DateUtil.compareOnlyDate(dataInicial.getValue()) > 0) {
					Messagebox.show(Labels.getLabel("relatorio.parametro.dataMenorDataAtual"),Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-error");
					return false;
				}
			   
				// This checks the combobox text, not the selected index, so typed text passes here
				// even when no item is selected.
				if (cmbEmpresa.getValue() == null || cmbEmpresa.getValue().isEmpty()) {
					Messagebox.show(Labels.getLabel("MSG.Error.empresa.naoinformado"),Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-error");
					return false;
				}
				
				// Spans longer than 30 days are refused: a difference of 30 passes, 31 fails.
				if( DateUtil.diferencaEntreDatasEmdias( dataInicial.getValue(), dataFinal.getValue()) > 30) {
					Messagebox.show(Labels.getLabel("MSG.Error.data.maiorquelimite"),Labels.getLabel("relatorioCaixaOrgaoConcedenteController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-error");
					return false;
				}
			}
		return true;
	}

	
}
