/*
 * ZK screen controller for the customer registration report, in consolidated or detailed form.
 * doAfterCompose loads the company list and installs the list renderers. The search button fills
 * puntoVentaList with matching points of sale; double-clicks move entries into puntoVentaSelList
 * or take them out again. That selection, the two registration dates and the chosen company become
 * the parameters and filter text of the report, which opens in a modal viewer window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCadastroClientesConsolidado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCadastroClientesDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;

@Controller("relatorioCadastroClienteController")
@Scope("prototype")
public class RelatorioCadastroClienteController extends MyGenericForwardComposer { 
	
	private static final long serialVersionUID = 1L;

	private Datebox dtCadastroInicial;
	private Datebox dtCadastroFinal;
	@Getter @Setter private MyComboboxEstandar cmbEmpresa;
	@Getter @Setter private Combobox cmbPuntoVenta;
	private Radio rdbConsolidado;
	@Getter @Setter private List<Empresa> lsEmpresa;
	@Getter @Setter @Autowired private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	@Getter @Setter private MyTextbox txtNombrePuntoVenta;
	@Getter @Setter private Bandbox bbPesquisaPuntoVenta;
	@Getter @Setter private Paging pagingPuntoVenta;
	@Getter @Setter private MyListbox puntoVentaList;
	@Getter @Setter private MyListbox puntoVentaSelList;
	@Autowired private EmpresaService empresaService;
	
	@Autowired private DataSource dataSourceRead;
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Runs before super.doAfterCompose, so lsEmpresa is already filled when the composed page
		// reads it through its getter.
		lsEmpresa = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// Placed after super.doAfterCompose, where ZK wires the listbox fields; before that call
		// they are still null.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}		
	
	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<>();
		StringBuilder filtro = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		// A failed check returns before any parameter is built or any window opens; validar has
		// already shown the reason.
		if(!validar()) {
			return;
		}
			
		// validar rejects a missing date, so this always holds here and both dates can be
		// formatted, giving text such as "Data Cadastro: dd/MM/yyyy - dd/MM/yyyy;".
		if(dtCadastroInicial.getValue() != null ) {
			filtro.append("Data Cadastro: ").append(format.format(dtCadastroInicial.getValue())).append(" - ").append(format.format(dtCadastroFinal.getValue())).append(";");
		}
		
		parametros.put("DATA_CADASTRO_INICIAL",dtCadastroInicial.getValue());
		parametros.put("DATA_CADASTRO_FINAL",dtCadastroFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioCadastroClientesController.window.title"));
		
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		
		filtro.append("Agência: ");
		
		String puntoVentaIds = "";
		String puntoVentas = "";
		// Copies the selected list's data, so the loop below reads a list of its own rather than
		// the listbox's.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(puntoVentaSelList.getListData());
		
		// Joins names and ids with trailing commas, then cuts the last character. For ids 5 and 9
		// this gives "5,9," and then "5,9". NUMPUNTOVENTA is only put in the map when at least one
		// point of sale is selected.
		if(lsPuntoVentaSelecionados.size() > 0) {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
				
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}else {
			// With no selection puntoVentas stays empty, so the filter reads "Agência: Todas  ;".
			filtro.append("Todas  ");
		}
		filtro.append(puntoVentas).append(";");
		
		filtro.append("Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// EMPRESA_ID is only set when a company item is selected; otherwise the key is absent and
		// the filter says " Todas;".
		if(itemEmpresa != null ) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID",empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa()+";");
		}else {
			filtro.append(" Todas;  ");
		}
		
		parametros.put("FILTROS", filtro.toString());
			
		Relatorio relatorio = null;
		
		// The radio picks the report class; both receive the same parameter map and a fresh
		// connection from dataSourceRead.
		if(rdbConsolidado.isSelected()) {
			relatorio = new RelatorioCadastroClientesConsolidado(parametros,dataSourceRead.getConnection());
		}else {
			relatorio = new RelatorioCadastroClientesDetalhado(parametros,dataSourceRead.getConnection());
		}
		
		// The report object reaches the viewer page through the "relatorio" entry of the window
		// arguments.
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul" , Labels.getLabel("relatorioHistoricoClientesController.window.title") , args , MODAL);
		
	}


	/**
	 * Requires both dates and a start that is not after the end. On the first failing rule it
	 * shows a message and returns false. An InterruptedException from Messagebox.show also counts
	 * as a failed check.
	 */
	private boolean validar() {
		try {
			if(dtCadastroInicial.getValue() == null || dtCadastroFinal.getValue() == null) {
				            
			    Messagebox.show(Labels.getLabel("relatorioCadastroClientesController.MSG.informarDataCadastro")  , Labels.getLabel("relatorioCadastroClientesController.window.title") , Messagebox.OK , "z-msgbox z-msgbox-information"); 
				return false;
			}
			if(dtCadastroInicial.getValue().after(dtCadastroFinal.getValue()) ) {
				
			    Messagebox.show(Labels.getLabel("relatorioCadastroClientesController.MSG.dataInicialMaiorQueFinal")  , Labels.getLabel("relatorioCadastroClientesController.window.title") , Messagebox.OK , "z-msgbox z-msgbox-information"); 
			    return false;
			}
			
			return true;
		} catch (InterruptedException ex) {
			return false;
		}
	}





	public void onClick$btnExecutarRelatorio(Event ev) throws Exception { 
		executarRelatorio();
	}
	
	private void executarPesquisa() {
		
		// The page size of pagingPuntoVenta sets how many rows each query page returns.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The typed text is wrapped in % on both sides for a case-insensitive contains match, so
		// an empty box matches every name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%"+txtNombrePuntoVenta.getValue()+"%");			
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
    	puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
    	puntoVentaBusqueda.addSortAsc("nombpuntoventa");
    	puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
    			
		
    	// Runs the search and binds its results to puntoVentaList and pagingPuntoVenta; the
    	// emptiness check below reads the data this call loaded.
    	plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
    	
    	if(puntoVentaList.getData().length == 0) {
    		try {
    		    Messagebox.show(Labels.getLabel("MSG.ningunRegistro")  , Labels.getLabel("relatorioVendasBilheteiroController.window.title") , Messagebox.OK , "z-msgbox z-msgbox-information"); 
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}
    	
		
		
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Removes the highlighted entry from the selection, so its id no longer goes into
	 * NUMPUNTOVENTA.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
				PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
	
				puntoVentaSelList.removeItem(puntoVenta);		
	}
	
	/**
	 * Adds the highlighted search result to the selection list that executarRelatorio reads.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}


	@SuppressWarnings("unchecked")
	public void onClick$btnLimpar(Event ev) {
		// Clears only the search results and the bandbox text; points of sale already selected
		// stay in puntoVentaSelList.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}
	
}
