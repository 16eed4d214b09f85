/*
 * Builds the line-fees report screen, covering boarding fee, toll and insurance on sales records.
 * Dates, date type, company, origin and destination stops and a chosen set of sales points become
 * a parameter map plus a readable filter text. Each of two buttons passes that map and a fresh
 * read connection to a different report class, which is shown in a modal report window. When the
 * TXT checkbox is ticked, the same map first drives this class's own SQL query, and its rows are
 * written to a semicolon-separated text file offered for download. Sales-point search fills a
 * paged list, and double clicks move points into or out of the selection list. Paired name and
 * code combos for origin and destination are kept showing the same stop by select handlers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTaxasLinha;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTaxasLinhaPorDataEmissao;
import com.lanbemex.ventaboletos.relatorios.negocio.CalculoImposto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioTaxasLinhaBean;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVentaSelecionados;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.MimetypesFileTypeMap;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;

/**
 * Prototype scope gives each composed page its own controller instance, so the component fields
 * and the selected sales points below belong to one page only.
 */
@Controller("relatorioTaxasLinhaController")
@Scope("prototype")
public class RelatorioTaxasLinhaController extends MyGenericForwardComposer {
	
	private static final long 						serialVersionUID = 1L;
	
	/**
	 * Paged wrapper that executarPesquisa re-initialises with a new search object on every search;
	 * it fills puntoVentaList and drives pagingPuntoVenta.
	 */
	@Autowired
	private transient 		PagedListWrapper<PuntoVenta> plwPuntoVenta;
	/**
	 * Source of the connection opened per report run; both report methods close that connection in
	 * a finally block once the report window has been opened.
	 */
	@Autowired
	private 				DataSource			dataSourceRead;
	@Autowired
	private					EmpresaService 		empresaService;
	
	/**
	 * Loaded once in doAfterCompose from EmpresaService and exposed through getLsEmpresa; not
	 * refreshed afterwards.
	 */
	private 				List<Empresa> 		lsEmpresa;
	/**
	 * Origin stop chosen by name; its selected Parada id becomes ORIGEN_ID and its code goes into
	 * the filter text.
	 */
	private					MyComboboxParada 	cmbParadaOrigem;
	/**
	 * Origin stop chosen by code; onSelect handlers copy a selection here into cmbParadaOrigem and
	 * back, so either combo can be used.
	 */
	private					MyComboboxParadaCve	cmbParadaOrigemCve;
	/**
	 * Destination stop chosen by name; its Parada id becomes DESTINO_ID in the parameter map.
	 */
	private					MyComboboxParada 	cmbParadaDestino;
	/**
	 * Destination stop chosen by code, kept in step with cmbParadaDestino by the onSelect
	 * handlers.
	 */
	private					MyComboboxParadaCve	cmbParadaDestinoCve;
	
	private 				MyDatebox 			datInicial;
	private 				MyDatebox 			datFinal;
	private 				MyTextbox 			txtNombrePuntoVenta;
	/**
	 * The selected item's value is parsed as an int into TIPO_DATA; the export query reads 1 as
	 * filtering on sale time and 2 as filtering on the trip date.
	 */
	private 				Radiogroup 			rdGroupTipoData;
	/**
	 * When checked, the export query subtracts a computed ICMS value from every non-zero fee
	 * amount and total.
	 */
	private 				Checkbox 			chkSubtrairIcms;
	private					Checkbox			chkSubtrairNoShow;
	/**
	 * Optional company filter; with no selection EMPRESA_ID is left out of the map and the query
	 * then matches every company.
	 */
	private 				MyComboboxEstandar	cmbEmpresa;
	private 				Bandbox 			bbPesquisaPuntoVenta;
	/**
	 * Search results; a double click copies the chosen sales point into puntoVentaSelList.
	 */
	private 				MyListbox 			puntoVentaList;
	/**
	 * Sales points chosen for the report; an empty list means all points and is sent as the value
	 * "Todas".
	 */
	private 				MyListbox 			puntoVentaSelList;
	private 				Paging 				pagingPuntoVenta;
	/**
	 * The four fee checkboxes are only copied into the map as IS_ flags for the report classes;
	 * the TXT export query does not read them.
	 */
	private 				Checkbox			chkTaxaEmbarque;
	private 				Checkbox			chkTaxaPedagio;
	private 				Checkbox			chkTaxaSeguro;
	private 				Checkbox			chkTaxaSeguroOpcional;
	@Autowired
	private					ParadaService		paradaService;
	/**
	 * Read from a custom application property in doAfterCompose and exposed through its getter.
	 */
	private 				Boolean 				chkDownloadTxtVisible;
	/**
	 * When checked, the TXT export runs before the report and the origin combos are locked by
	 * onCheck$chkDownloadTxt.
	 */
	private 				Checkbox 				chkDownloadTxt;
	

	/**
	 * Searches active sales points whose name contains the typed text, ignoring case, sorted by
	 * name, one page at a time. Typing "cen" becomes the pattern "%cen%", and an empty box gives
	 * "%%", which matches every active point. If the first page comes back empty an information
	 * dialog is shown, and an interruption of that dialog is ignored.
	 */
	private void executarPesquisa() {
		
		HibernateSearchObject< PuntoVenta > puntoVentaBusqueda = new HibernateSearchObject< PuntoVenta >( PuntoVenta.class, pagingPuntoVenta.getPageSize() );
		
		puntoVentaBusqueda.addFilterILike( "nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%" );
		puntoVentaBusqueda.addFilterEqual( "activo", Boolean.TRUE );
		puntoVentaBusqueda.addSortAsc( "nombpuntoventa" );
		puntoVentaBusqueda.addFilterEqual( "activo", Boolean.TRUE );
		plwPuntoVenta.init( puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta );

		if ( puntoVentaList.getData().length == 0 ) {
			try {
				Messagebox.show( Labels.getLabel( "MSG.ningunRegistro" ), Labels.getLabel( "relatorioTaxasLinhaController.window.title" ), Messagebox.OK, Messagebox.INFORMATION );
			} catch ( InterruptedException e ) {
			}
		}
		
	}
	
	/**
	 * Loads the company list and the TXT-download flag before calling the superclass, so both are
	 * already set while the page is composed. Renderers are set afterwards, where the component
	 * fields are first used. The code combos show each stop's code as label and keep the Parada
	 * itself as value, which the onSelect handlers cast back to Parada. The two list renderers
	 * decide how result rows and selected rows are drawn.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		
		this.lsEmpresa = this.empresaService.obtenerTodos();
		
		chkDownloadTxtVisible = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.RELATORIO_TAXAS_LINHA_TXT_DOWNLOAD_VISIBLE.getDescricao());
		
		super.doAfterCompose(comp);
		
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {

			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});
		
		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {

			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});
		
		puntoVentaList.setItemRenderer( new RenderRelatorioTaxasLinhaPuntoVenta() );
		puntoVentaSelList.setItemRenderer( new RenderRelatorioTaxasLinhaPuntoVentaSelecionados() );
	}
	
	
	public void onClick$btnPesquisa( Event ev ) {
		executarPesquisa();
	}
	
	/**
	 * Removes the double-clicked point from the selection, so it no longer narrows the report.
	 */
	public void onDoubleClick$puntoVentaSelList( Event ev ) {
		PuntoVenta puntoVenta = (PuntoVenta ) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem( puntoVenta );
	}
	
	/**
	 * Appends the double-clicked search result to the selection through addItemNovo.
	 */
	public void onDoubleClick$puntoVentaList( Event ev ) {
		PuntoVenta puntoVenta = (PuntoVenta ) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo( puntoVenta );
	}
	
	
	/**
	 * Clears only the search results and the bandbox text; points already selected stay in
	 * puntoVentaSelList.
	 */
	public void onClick$btnLimpar( Event ev ) {
		puntoVentaList.setData( new ArrayList<PuntoVenta>() );
		bbPesquisaPuntoVenta.setText( "" );
	}
	
	public void onClick$btnExecutarRelatorio( Event ev ) throws Exception {
		executarRelatorio();
	}
	
	public void onClick$btnExecutarRelatorioPorDataEmissao(Event ev) throws Exception {
		executarRelatorioPorDataEmissao();
		
	}
	
	
	@SuppressWarnings("unchecked")
	private void executarRelatorioPorDataEmissao() throws Exception {
		Map< String, Object > parametros = new HashMap< String, Object >();
		StringBuilder filtro  = new StringBuilder();
		filtro.append("Agência: ");
		
		String puntoVentaIds = "";
		String puntoVentas = "";
		// Copies the selection so the loop below works on a stable list even if the listbox
		// changes.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData()); 
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
			puntoVentaIds = "Todas";
		} else {
			// Builds comma-separated id and name lists. Points 10 and 25 named A and B end as
			// "10,25" and "A,B" once the substring calls cut the trailing comma. With no points,
			// both hold "Todas", which getSql checks to leave out the IN clause.
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
		}
		filtro.append(puntoVentas).append(";");
		
		
		parametros.put( "DATA_INICIAL", datInicial.getValue() );
		parametros.put( "DATA_FINAL", datFinal.getValue() );
		parametros.put( "NOME_RELATORIO", Labels.getLabel( "relatorioTaxasLinhaController.window.title" ) );
		parametros.put( "USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString() );
		// Throws NumberFormatException if no radio item carries a numeric value; the export query
		// binds this value as TIPO_DATA.
		parametros.put( "TIPO_DATA", Integer.parseInt( rdGroupTipoData.getSelectedItem().getValue() ) );
		parametros.put( "NUMPUNTOVENTA", puntoVentaIds);
		parametros.put( "B_SUBTRAIR_ICMS", chkSubtrairIcms.isChecked() );
		parametros.put( "B_SUBTRAIR_NO_SHOW", chkSubtrairNoShow.isChecked() );
		parametros.put( "IS_TX_EMBARQUE", chkTaxaEmbarque.isChecked() );
		parametros.put( "IS_PEDAGIO", chkTaxaPedagio.isChecked() );
		parametros.put( "IS_SEGURO", chkTaxaSeguro.isChecked() );
		parametros.put( "IS_SEGUROOPCIONAL", chkTaxaSeguroOpcional.isChecked() );
		
		filtro.append(" Tipo de Data: " + (rdGroupTipoData.getSelectedItem().getValue().equals(new Integer(1))? " Origem;" : "Destino;" ));
		filtro.append(" Subtrair ICMS: " + ( chkSubtrairIcms.isChecked() ? " Sim;" : "Não;" ));
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// Company, origin and destination each add their map key only when something is selected.
		// Leaving a key out makes the export query bind NULL, and the NVL conditions then match
		// every value.
		if( itemEmpresa != null ) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put( "EMPRESA_ID", empresa.getEmpresaId() );
			parametros.put( "EMPRESA", empresa.getNombempresa() );
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		filtro.append(" Origem: ");
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if( cbiOrigem != null ) {
			Parada origem = ( Parada ) cbiOrigem.getValue();
			parametros.put( "ORIGEN_ID", origem.getParadaId() );
			filtro.append(origem.getCveparada() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		filtro.append(" Destino: ");
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if( cbiDestino != null ) {
			Parada destino = ( Parada ) cbiDestino.getValue();
			parametros.put( "DESTINO_ID", destino.getParadaId() );
			filtro.append(destino.getCveparada() + ";");
		} else {
			filtro.append("Todos;");
		}
		
		// One connection is shared by the optional export and the report object created below.
		Connection connection = dataSourceRead.getConnection();
		
		try {
			
			// The export runs before FILTROS is added, so it sees every other parameter; any
			// failure here aborts the method before the report window opens.
			if(chkDownloadTxt.isChecked()) {
				this.exportarTxt(parametros, connection);
			}
			parametros.put( "FILTROS", filtro.toString() );
			// The report object gets the finished map, including FILTROS, and the still open
			// connection.
			Relatorio relatorio = new RelatorioTaxasLinhaPorDataEmissao( parametros, connection );
			
			Map args = new HashMap();
			args.put( "relatorio", relatorio );
			
			openWindow( "/component/reportView.zul", Labels.getLabel( "relatorioTaxasLinhaController.window.title" ), args, MODAL );
			
			
		} finally {
			if ( connection != null && !connection.isClosed() ) {
				connection.close();
			}
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {
		
		Map< String, Object > parametros = new HashMap< String, Object >();
		StringBuilder filtro  = new StringBuilder();
		filtro.append("Agência: ");
		
		String puntoVentaIds = "";
		String puntoVentas = "";
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData()); 
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
			puntoVentaIds = "Todas";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
		}
		filtro.append(puntoVentas).append(";");
		
		
		parametros.put( "DATA_INICIAL", datInicial.getValue() );
		parametros.put( "DATA_FINAL", datFinal.getValue() );
		parametros.put( "NOME_RELATORIO", Labels.getLabel( "relatorioTaxasLinhaController.window.title" ) );
		parametros.put( "USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString() );
		parametros.put( "TIPO_DATA", Integer.parseInt( rdGroupTipoData.getSelectedItem().getValue() ) );
		parametros.put( "NUMPUNTOVENTA", puntoVentaIds);
		parametros.put( "B_SUBTRAIR_ICMS", chkSubtrairIcms.isChecked() );
		parametros.put( "B_SUBTRAIR_NO_SHOW", chkSubtrairNoShow.isChecked() );
		parametros.put( "IS_TX_EMBARQUE", chkTaxaEmbarque.isChecked() );
		parametros.put( "IS_PEDAGIO", chkTaxaPedagio.isChecked() );
		parametros.put( "IS_SEGURO", chkTaxaSeguro.isChecked() );
		parametros.put( "IS_SEGUROOPCIONAL", chkTaxaSeguroOpcional.isChecked() );
		
		filtro.append(" Tipo de Data: " + (rdGroupTipoData.getSelectedItem().getValue().equals(new Integer(1))? " Origem;" : "Destino;" ));
		filtro.append(" Subtrair ICMS: " + ( chkSubtrairIcms.isChecked() ? " Sim;" : "Não;" ));
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if( itemEmpresa != null ) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put( "EMPRESA_ID", empresa.getEmpresaId() );
			parametros.put( "EMPRESA", empresa.getNombempresa() );
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		filtro.append(" Origem: ");
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if( cbiOrigem != null ) {
			Parada origem = ( Parada ) cbiOrigem.getValue();
			parametros.put( "ORIGEN_ID", origem.getParadaId() );
			filtro.append(origem.getCveparada() + ";");
		} else {
			filtro.append("Todas;");
		}
		
		filtro.append(" Destino: ");
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if( cbiDestino != null ) {
			Parada destino = ( Parada ) cbiDestino.getValue();
			parametros.put( "DESTINO_ID", destino.getParadaId() );
			filtro.append(destino.getCveparada() + ";");
		} else {
			filtro.append("Todos;");
		}
		
		// The finally block closes this connection even when the export or the opening of the
		// window throws.
		Connection connection = dataSourceRead.getConnection();
		
		try {
			
			if(chkDownloadTxt.isChecked()) {
				this.exportarTxt(parametros, connection);
			}
			parametros.put( "FILTROS", filtro.toString() );
			Relatorio relatorio = new RelatorioTaxasLinha( parametros, connection );
		
			Map args = new HashMap();
			args.put( "relatorio", relatorio );
			
			openWindow( "/component/reportView.zul", Labels.getLabel( "relatorioTaxasLinhaController.window.title" ), args, MODAL );
		} finally {
			if ( connection != null && !connection.isClosed() ) {
				connection.close();
			}
		}
		
	}
	
	// Gera um arquivo TXT com campos separados por ";" e o envia para download
	private void exportarTxt(Map<String, Object> parametros, Connection conexao) throws Exception
	{
		Calendar data = Calendar.getInstance();
		// Placeholder company used for the file name when no company is selected in the combo.
		Empresa e = new Empresa();
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if( itemEmpresa != null ) {
			e = (Empresa) itemEmpresa.getValue();
		}
		
		// Runs the export query with the same parameters as the report, giving one bean per row.
		List<RelatorioTaxasLinhaBean> ls = relatorioComNaoPagantes(parametros, conexao);
		
		StringBuffer nameDate = new StringBuffer();
		// File name is the company id zero-padded to 8 digits, so id 5 gives "00000005". It is
		// followed by an underscore, the calendar year, month and day, another underscore, and the
		// hour and minute, all appended without padding.
		nameDate.append(String.format("%08d", e.getEmpresaId())).append("_").append(data.get(Calendar.YEAR));
		nameDate.append(data.get(Calendar.MONTH)).append(data.get(Calendar.DAY_OF_MONTH)).append("_");
		nameDate.append(data.get(Calendar.HOUR_OF_DAY)).append(data.get(Calendar.MINUTE));
		
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        
		// The path is relative, so the file is created in the process's working directory and is
		// overwritten if it already exists.
		File filez = new File(nameDate +".txt");
        FileWriter fw = new FileWriter(filez, false);
       
		StringBuffer fileContent = new StringBuffer();
		
		// Each bean becomes one record of fixed-width fields separated by ";", with spaces
		// standing in for missing values so the widths hold.
		for (RelatorioTaxasLinhaBean i : ls) {
			
        	// Stop ids are zero-padded to 7 digits, so 123 is written as "0000123"; the same rule
        	// applies to the run's destination and the disembark stop below.
        	fileContent.append(String.format("%07d", i.getOrigenCorridaId()));
        	fileContent.append(";");
        	fileContent.append(String.format("%07d", i.getDestinoCorridaId()));
        	fileContent.append(";");
        	// Characters 11 to 16 of a Timestamp's text form, "yyyy-mm-dd hh:mm:ss.f", are the
        	// "hh:mm" part, so only the run's departure time is written.
        	fileContent.append((""+i.getFecHorSalidaCorrida()).substring(11, 16));
        	fileContent.append(";");
        	fileContent.append(formatador.format(i.getFecHorventa()));
        	fileContent.append(";");
        	// Ten spaces match the width of a "dd/MM/yyyy" date when there is no boarding
        	// timestamp, and five spaces below match "hh:mm".
        	fileContent.append(i.getFechaEmbarque()!=null? formatador.format(i.getFechaEmbarque()): "          ");
        	fileContent.append(";");
        	fileContent.append(i.getFechaEmbarque()!=null? (""+i.getFechaEmbarque()).substring(11,16): "     ");
        	fileContent.append(";");
			// Ticket folio padded to 8 digits, or 8 spaces when absent.
			fileContent.append(i.getNumfoliopreimpreso()!= null && !i.getNumfoliopreimpreso().equals("")? String.format("%08d", i.getNumfoliopreimpreso()): "        ");
			fileContent.append(";");
			// Series passed to StringHelper with width 10 and a space filler, or 10 spaces when
			// null.
			fileContent.append(i.getNumseriepreimpresa()!= null ? StringHelper.preencherStringDireita(i.getNumseriepreimpresa() , 10, " ") : "          ");
			fileContent.append(";");
			// Seat number padded to 2 digits, or 2 spaces when absent.
			fileContent.append(i.getNumasiento()!= null && !i.getNumasiento().equals("")? String.format("%02d", i.getNumasiento()): "  ");
			fileContent.append(";");
			// "S" marks a paid ticket, meaning a price above zero; a null or zero price gives "N".
			if((i.getPrecioPagado() != null && i.getPrecioPagado().doubleValue() > 0) ) {
				fileContent.append("S");
			} else {
				fileContent.append("N");
			}
			fileContent.append(";");
			// The category is written only for unpaid tickets, padded then cut to exactly 10
			// characters; paid tickets leave this field empty between its separators.
			if((i.getPrecioPagado() == null || i.getPrecioPagado().doubleValue() == 0.0) ) {
				fileContent.append(StringHelper.preencherStringDireita(i.getCategoria(), 10, " ").substring(0, 10));
			}
			fileContent.append(";");
			fileContent.append(String.format("%07d", i.getDesembarqueId()));
			fileContent.append(";");
			// Service type 2 is written as "1", and any other value as "0".
			if(i.getTipoServicioId() == 2) {
				fileContent.append("1");
			} else {
				fileContent.append("0");
			}
			fileContent.append(";");
			// Each record ends with the literal text "CR+LF" followed by an actual carriage return
			// and line feed.
			fileContent.append("CR+LF");
			
			fileContent.append("\r\n");
		}
	       
        // The whole content is built in memory first and written in one call before the file is
        // closed and reopened for download.
        fw.write(fileContent.toString());
        fw.close();
        
        FileInputStream inputStream = new FileInputStream(filez);
        // Offers the file to the browser, with the content type looked up from the file name.
        Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(filez), filez.getName());
		
		
	}
	
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/**
	 * Selecting a stop by code shows the same Parada in the name combo; the null check skips the
	 * case where the selection was cleared.
	 */
	public void onSelect$cmbParadaOrigemCve(Event event) {
		if(this.cmbParadaOrigemCve.getSelectedItem() != null)
			cmbParadaOrigem.setComboItemByParada((Parada)this.cmbParadaOrigemCve.getSelectedItem().getValue());
		
	}
	
	/**
	 * Mirror of the previous handler: a stop chosen by name is shown in the code combo.
	 */
	public void onSelect$cmbParadaOrigem(Event event) {
		if(this.cmbParadaOrigem.getSelectedItem() != null)
			cmbParadaOrigemCve.setComboItemByParada((Parada)this.cmbParadaOrigem.getSelectedItem().getValue());
		
	}
	
	/**
	 * Keeps the destination name combo on the stop picked by code.
	 */
	public void onSelect$cmbParadaDestinoCve(Event event) {
		if(this.cmbParadaDestinoCve.getSelectedItem() != null)
			cmbParadaDestino.setComboItemByParada((Parada)this.cmbParadaDestinoCve.getSelectedItem().getValue());
		
	}
	
	/**
	 * Keeps the destination code combo on the stop picked by name.
	 */
	public void onSelect$cmbParadaDestino(Event event) {
		if(this.cmbParadaDestino.getSelectedItem() != null)
			cmbParadaDestinoCve.setComboItemByParada((Parada)this.cmbParadaDestino.getSelectedItem().getValue());
		
	}

	public Boolean getChkDownloadTxtVisible() {
		return chkDownloadTxtVisible;
	}

	public void setChkDownloadTxtVisible(Boolean chkDownloadTxtVisible) {
		this.chkDownloadTxtVisible = chkDownloadTxtVisible;
	}
	
	public Checkbox getChkDownloadTxt() {
		return chkDownloadTxt;
	}

	public void setChkDownloadTxt(Checkbox chkDownloadTxt) {
		this.chkDownloadTxt = chkDownloadTxt;
	}

	/**
	 * Checking the TXT option searches stops by a fixed name and forces both origin combos to the
	 * first match, so the search must return at least one stop. Both combos are then disabled so
	 * the origin cannot change. Unchecking re-enables them but keeps the forced stop selected.
	 */
	public void onCheck$chkDownloadTxt() {
		if(chkDownloadTxt.isChecked()) {
			List<Parada> lsp = this.paradaService.buscaLike("PONTA GROSSA - PR");
			this.cmbParadaOrigemCve.setComboItemByParada(lsp.get(0));
			this.cmbParadaOrigem.setComboItemByParada(lsp.get(0));
			this.cmbParadaOrigemCve.setDisabled(true);
			this.cmbParadaOrigem.setDisabled(true);
		} else {
			this.cmbParadaOrigemCve.setDisabled(false);
			this.cmbParadaOrigem.setDisabled(false);
		}
	}

	
	/**
	 * Runs the query from getSql with the map's values bound by name and turns each row into a
	 * RelatorioTaxasLinhaBean for the TXT export. The dates pass through DateUtil.inicioFecha and
	 * fimFecha before becoming Timestamps. Optional company, origin and destination become SQL
	 * NULL when missing, and origin and destination also when they equal -1.
	 */
	private List<RelatorioTaxasLinhaBean> relatorioComNaoPagantes( Map< String, Object > parametros, Connection conexao ) throws Exception {
		String puntosVentaIds = (String)parametros.get( "NUMPUNTOVENTA" );
		List< RelatorioTaxasLinhaBean > lsDadosRelatorio = new ArrayList< RelatorioTaxasLinhaBean >();
		String sql = getSql( puntosVentaIds );
		NamedParameterStatement stmt = new NamedParameterStatement( conexao, sql );
		ResultSet rset1 = null;
		stmt.setInt( "TIPO_DATA", ( Integer ) parametros.get( "TIPO_DATA" ) );
		stmt.setTimestamp( "DATA_INICIAL", new java.sql.Timestamp(DateUtil.inicioFecha( (Date) parametros.get( "DATA_INICIAL" ) ).getTime() ) );
		stmt.setTimestamp( "DATA_FINAL", new java.sql.Timestamp(DateUtil.fimFecha( (Date) parametros.get( "DATA_FINAL" ) ).getTime() ) );
		if( parametros.get( "EMPRESA_ID" ) != null ) {
			stmt.setInt( "EMPRESA_ID", ( Integer )parametros.get( "EMPRESA_ID" ) );
		} else {
			stmt.setNull( "EMPRESA_ID", Types.INTEGER );
		}
		if( parametros.get( "ORIGEN_ID" ) != null && parametros.get( "ORIGEN_ID" ) != "" && ( ( Integer )parametros.get( "ORIGEN_ID" ) ).intValue() != -1 ) {
			stmt.setInt( "ORIGEN_ID", ( Integer )parametros.get( "ORIGEN_ID" ) );
		} else {
			stmt.setNull( "ORIGEN_ID", Types.INTEGER );
		}
		if( parametros.get( "DESTINO_ID" ) != null && parametros.get( "DESTINO_ID" ) != "" && ( ( Integer )parametros.get( "DESTINO_ID" ) ).intValue() != -1 ) {
			stmt.setInt( "DESTINO_ID", ( Integer )parametros.get( "DESTINO_ID" ) );
		} else {
			stmt.setNull( "DESTINO_ID", Types.INTEGER );
		}
		rset1 = stmt.executeQuery();
		while( rset1.next() ) {
			// Starts at zero unless ICMS subtraction is on, in which case the state's ICMS column
			// is used; it is replaced by a computed value before each subtraction below.
			BigDecimal	valorIcms		= ( ! (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ? BigDecimal.ZERO : ( rset1.getBigDecimal( "ICMS" ) == null ? BigDecimal.ZERO : rset1.getBigDecimal( "ICMS" ) );
			String indInterestadual = rset1.getString( "INTERESTADUAL" );
			// getInt returns 0 for a NULL column, so the state and company ids are never null
			// here.
			Integer idEstado = rset1.getInt( "ORIGEM_ESTADO_ID" );
			Integer empresaId = rset1.getInt( "EMPRESA_ID" );
			// Null amounts become zero so the comparisons and subtractions below cannot fail on
			// null.
			BigDecimal 	importeTaxaEmbarque	= rset1.getBigDecimal("IMPORTETAXAEMBARQUE") 		== null ? BigDecimal.ZERO : rset1.getBigDecimal("IMPORTETAXAEMBARQUE");
			BigDecimal 	importePedagio 		= rset1.getBigDecimal("IMPORTEPEDAGIO") 			== null ? BigDecimal.ZERO : rset1.getBigDecimal("IMPORTEPEDAGIO");
			BigDecimal 	importeSeguro 		= rset1.getBigDecimal("IMPORTESEGURO") 				== null ? BigDecimal.ZERO : rset1.getBigDecimal("IMPORTESEGURO");
			
			BigDecimal 	totalEmbarque		= rset1.getBigDecimal("TOTAL_EMBARQUE") 			== null ? BigDecimal.ZERO : rset1.getBigDecimal("TOTAL_EMBARQUE");
			BigDecimal 	totalPedagio 		= rset1.getBigDecimal("TOTAL_PEDAGIO") 				== null ? BigDecimal.ZERO : rset1.getBigDecimal("TOTAL_PEDAGIO");
			BigDecimal 	totalSeguro 		= rset1.getBigDecimal("TOTAL_SEGURO") 				== null ? BigDecimal.ZERO : rset1.getBigDecimal("TOTAL_SEGURO");
			
			String 		prefixo 			= rset1.getString("PREFIXO") 				== null ? "" : rset1.getString("PREFIXO");
			String 		cidadeOrigem 		= rset1.getString("CIDADE_ORIGEM") 			== null ? "" : rset1.getString("CIDADE_ORIGEM");
			String 		cidadeDestino 		= rset1.getString("CIDADE_DESTINO") 		== null ? "" : rset1.getString("CIDADE_DESTINO");
			String 		nombEmpresa 		= rset1.getString("NOMBEMPRESA") 			== null ? "" : rset1.getString("NOMBEMPRESA");
			String 		nombPuntoVenta 		= rset1.getString("NOMBPUNTOVENTA") 		== null ? "" : rset1.getString("NOMBPUNTOVENTA");
			
			BigDecimal 	embarque_vendidos 	= rset1.getBigDecimal("EMBARQUE_VENDIDOS") 	== null ? BigDecimal.ZERO : rset1.getBigDecimal("EMBARQUE_VENDIDOS");
			BigDecimal 	pedagio_vendidos 	= rset1.getBigDecimal("PEDAGIO_VENDIDOS") 	== null ? BigDecimal.ZERO : rset1.getBigDecimal("PEDAGIO_VENDIDOS");
			BigDecimal 	seguro_vendidos 	= rset1.getBigDecimal("SEGURO_VENDIDOS") 	== null ? BigDecimal.ZERO : rset1.getBigDecimal("SEGURO_VENDIDOS");
			RelatorioTaxasLinhaBean taxasLinha = new RelatorioTaxasLinhaBean();
			
			// Each non-zero amount is reduced by a tax that CalculoImposto computes from the
			// state, company and interstate flag. The amount goes in a fixed argument position:
			// boarding fee as the seventh, toll as the eighth, insurance as the sixth. A boarding
			// fee of 10.00 with a computed tax of 1.20 ends as 8.80. BigDecimal.equals also
			// compares scale, so a value read as 0.00 still goes through this call.
			if ( ! importeTaxaEmbarque.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, importeTaxaEmbarque, BigDecimal.ZERO );
				importeTaxaEmbarque = importeTaxaEmbarque.subtract( valorIcms );
			}
			taxasLinha.setIMPORTETAXAEMBARQUE(importeTaxaEmbarque);
			
			if ( ! importePedagio.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, importePedagio );
				importePedagio = importePedagio.subtract( valorIcms );
			}
			taxasLinha.setIMPORTEPEDAGIO(importePedagio);
			
			if ( ! importeSeguro.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, importeSeguro, BigDecimal.ZERO, BigDecimal.ZERO );
				importeSeguro = importeSeguro.subtract( valorIcms );
			}
			taxasLinha.setIMPORTESEGURO(importeSeguro);
			
			// Totals get the same treatment as the single amounts, each with its own tax call, so
			// per-row and total values are reduced separately.
			if ( ! totalEmbarque.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, totalEmbarque, BigDecimal.ZERO );
				totalEmbarque = totalEmbarque.subtract( valorIcms );
			}
			taxasLinha.setTOTAL_EMBARQUE(totalEmbarque);
			if ( ! totalPedagio.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, totalPedagio );
				totalPedagio = totalPedagio.subtract( valorIcms );
			}
			taxasLinha.setTOTAL_PEDAGIO(totalPedagio);
			
			if ( ! totalSeguro.equals( BigDecimal.ZERO ) && ( (Boolean) parametros.get( "B_SUBTRAIR_ICMS" ) ) ) {
				valorIcms = CalculoImposto.getValorImposto( conexao, idEstado, empresaId, indInterestadual, BigDecimal.ZERO, totalSeguro, BigDecimal.ZERO, BigDecimal.ZERO );
				totalSeguro = totalSeguro.subtract( valorIcms );
			}
			taxasLinha.setTOTAL_SEGURO(totalSeguro);
			
			taxasLinha.setPREFIXO(prefixo);
			taxasLinha.setCIDADE_ORIGEM(cidadeOrigem);
			taxasLinha.setCIDADE_DESTINO(cidadeDestino);
			taxasLinha.setNOMBEMPRESA(nombEmpresa);
			taxasLinha.setNOMBPUNTOVENTA(nombPuntoVenta);
			
			taxasLinha.setEMBARQUE_VENDIDOS(embarque_vendidos);
			taxasLinha.setPEDAGIO_VENDIDOS(pedagio_vendidos);
			taxasLinha.setSEGURO_VENDIDOS(seguro_vendidos);

			// Ticket and stop fields come straight from the row; getInt turns NULL into 0, which
			// the export then pads like any other number.
			taxasLinha.setEmpresaId(empresaId);
			taxasLinha.setOrigenCorridaId(rset1.getInt("origenCorridaId"));
			taxasLinha.setDestinoCorridaId(rset1.getInt("destinoCorridaId"));
			taxasLinha.setDesembarqueId(rset1.getInt("desembarqueId"));
			taxasLinha.setFecHorventa(rset1.getTimestamp("FECHORVENTA"));
			taxasLinha.setNumfoliosistema(rset1.getInt("numfoliosistema"));
			taxasLinha.setNumseriepreimpresa(rset1.getString("NUMSERIEPREIMPRESA"));
			taxasLinha.setNumfoliopreimpreso(rset1.getInt("NUMFOLIOPREIMPRESO"));
			taxasLinha.setNumasiento(rset1.getInt("numasiento"));
			taxasLinha.setPrecioPagado(rset1.getBigDecimal("PRECIOPAGADO"));
			taxasLinha.setCategoria(rset1.getString("CATEGORIA"));
			taxasLinha.setTipoServicioId(rset1.getInt("TIPOSERVICIO_ID"));
			
			taxasLinha.setFecHorSalidaCorrida(rset1.getTimestamp("FECHORSALIDACORRIDA"));
			// The trip time is stored as the boarding date that the export writes as date and
			// time, or as blanks when it is null.
			taxasLinha.setFechaEmbarque(rset1.getTimestamp("FECHORVIAJE"));
			lsDadosRelatorio.add( taxasLinha );
		}
		
		return lsDadosRelatorio;
	}

	
	/**
	 * Builds an Oracle query, using DECODE and NVL, that joins each sale in CAJA to its sales
	 * point, company, stops, cities, state, category, run, run segment and route. It keeps only
	 * rows with status 'F' that are not reprints, and filters dates by TIPO_DATA: 1 uses the sale
	 * time, 2 the run date. The counts add 1 only for uncancelled sales with a positive amount.
	 * The totals multiply each amount by 1 or 0 by the same cancellation rule. INTERESTADUAL is
	 * 'S' when origin and destination lie in different states, and it feeds the tax calculation.
	 */
	private String getSql( String puntosVentaIds ) {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT RT.PREFIXO, ");
		sql.append("        PO.DESCPARADA CIDADE_ORIGEM, ");
		sql.append("        PD.DESCPARADA CIDADE_DESTINO, ");
		sql.append("        CJ.IMPORTETAXAEMBARQUE, ");
		sql.append("        CJ.IMPORTEPEDAGIO, ");
		sql.append("        CJ.IMPORTESEGURO, ");
		sql.append("        EM.NOMBEMPRESA, ");
		sql.append("        EM.EMPRESA_ID, ");
		sql.append("        CJ.PUNTOVENTA_ID, ");
		sql.append("        PV.NOMBPUNTOVENTA, ");
		sql.append("        SUM(CASE WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.motivocancelacion_id is null ) THEN 1 WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.motivocancelacion_id is not null ) then 0 ELSE 0 END) EMBARQUE_VENDIDOS, ");
		sql.append("        SUM(CASE WHEN (CJ.IMPORTEPEDAGIO>0 and cj.motivocancelacion_id is null) THEN 1 WHEN (CJ.IMPORTEPEDAGIO>0 and cj.motivocancelacion_id is not null) THEN 0 ELSE 0 END) PEDAGIO_VENDIDOS, ");
		sql.append("        SUM(CASE WHEN (CJ.IMPORTESEGURO>0 and cj.motivocancelacion_id is null) THEN 1 WHEN (CJ.IMPORTESEGURO>0 and cj.motivocancelacion_id is not null) THEN 0 ELSE 0 END) SEGURO_VENDIDOS, ");
		sql.append("        CO.ESTADO_ID ORIGEM_ESTADO_ID, ");
		sql.append("        CD.ESTADO_ID DESTINO_ESTADO_ID, ");
		sql.append("        CASE ");
		sql.append("          WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN ");
		sql.append("           'S' ");
		sql.append("          ELSE ");
		sql.append("           'N' ");
		sql.append("        END INTERESTADUAL, ");
		sql.append("        SUM( (case when cj.motivocancelacion_id is null then 1  else 0 end) * CJ.IMPORTETAXAEMBARQUE) TOTAL_EMBARQUE, ");
		sql.append("        SUM( (case when cj.motivocancelacion_id is null then 1  else 0 end) * CJ.IMPORTEPEDAGIO) TOTAL_PEDAGIO, ");
		sql.append("        SUM( (case when cj.motivocancelacion_id is null then 1  else 0 end) * CJ.IMPORTESEGURO) TOTAL_SEGURO, ");
		sql.append("        EST.ICMS AS ICMS, ");
		sql.append("        POC.PARADA_id as origenCorridaId, ");
		sql.append("        PDC.PARADA_id as destinoCorridaId, ");
		sql.append("        PD.PARADA_id as desembarqueId, ");
		sql.append("        CJ.FECHORVENTA as FECHORVENTA, ");
		sql.append("        CJ.FECHORVIAJE as FECHORVIAJE, ");
		sql.append("        CJ.NUMFOLIOSISTEMA as NUMFOLIOSISTEMA, ");
		sql.append("        CJ.NUMSERIEPREIMPRESA as NUMSERIEPREIMPRESA, ");
		sql.append("        CJ.NUMFOLIOPREIMPRESO as NUMFOLIOPREIMPRESO, ");
		sql.append("        CJ.NUMASIENTO as NUMASIENTO, ");
		sql.append("        CJ.PRECIOPAGADO as PRECIOPAGADO, ");
		sql.append("        CAT.DESCCATEGORIA as CATEGORIA, ");
		sql.append("        CR.TIPOSERVICIO_ID as TIPOSERVICIO_ID, ");
		sql.append("        CR.FECHORSALIDA AS FECHORSALIDACORRIDA, ");
		sql.append("        CT.FECHORLLEGADA AS FECHORLLEGADA, ");
		sql.append("        CT.FECHORSALIDA AS FECHORSALIDATRAMO ");
		sql.append("FROM  CAJA CJ ");
		sql.append("INNER JOIN PUNTO_VENTA 		PV ON CJ.PUNTOVENTA_ID     = PV.PUNTOVENTA_ID ");
		sql.append("INNER JOIN EMPRESA     		EM ON CJ.EMPRESACORRIDA_ID = EM.EMPRESA_ID ");
		sql.append("INNER JOIN PARADA      		PO ON CJ.ORIGEN_ID         = PO.PARADA_ID ");
		sql.append("INNER JOIN PARADA      		PD ON CJ.DESTINO_ID        = PD.PARADA_ID ");
		sql.append("INNER JOIN CIUDAD      		CO ON PO.CIUDAD_ID         = CO.CIUDAD_ID ");
		sql.append("INNER JOIN ESTADO 			EST ON EST.ESTADO_ID = CO.estado_ID ");
		sql.append("INNER JOIN CIUDAD      		CD ON PD.CIUDAD_ID         = CD.CIUDAD_ID ");
		sql.append("INNER JOIN CATEGORIA     	CAT ON CJ.CATEGORIA_ID = CAT.CATEGORIA_ID ");
		sql.append("LEFT JOIN  CORRIDA     		CR ON (CJ.CORRIDA_ID = CR.CORRIDA_ID AND CJ.FECCORRIDA = CR.FECCORRIDA) ");
		sql.append("LEFT JOIN CORRIDA_TRAMO CT ON (CT.CORRIDA_ID = CR.CORRIDA_ID AND CT.FECCORRIDA = CR.FECCORRIDA AND CT.ORIGEN_ID = PO.PARADA_id AND CT.DESTINO_ID = PD.PARADA_id ) ");
		sql.append("INNER JOIN PARADA      		POC ON CR.ORIGEN_ID         = POC.PARADA_ID ");
		sql.append("INNER JOIN PARADA      		PDC ON CR.DESTINO_ID         = PDC.PARADA_ID ");
		sql.append("LEFT JOIN  RUTA        		RT ON RT.RUTA_ID 		  = CR.RUTA_ID ");
		sql.append("WHERE  CJ.INDSTATUSOPERACION = 'F' ");
		sql.append("AND CJ.INDREIMPRESION = 0 ");
		sql.append("AND DECODE(:TIPO_DATA, 1, CJ.FECHORVENTA, 2, CJ.FECCORRIDA) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		// NVL with a NULL parameter compares the column with itself, so an unset company, origin
		// or destination matches every row.
		sql.append("AND EM.EMPRESA_ID = NVL(:EMPRESA_ID, EM.EMPRESA_ID) ");
		
		// The ids are appended as literal text, so puntosVentaIds must be the comma-separated
		// numeric list built by the report methods, or "Todas" to skip the filter.
		if( ! puntosVentaIds.equals( "Todas" ) ) {
			sql.append("    AND PV.PUNTOVENTA_ID IN (" ).append( puntosVentaIds ).append( ") " );
		}
		
		sql.append("    AND PO.PARADA_ID = NVL(:ORIGEN_ID, PO.PARADA_ID) ");
		sql.append("    AND PD.PARADA_ID = NVL(:DESTINO_ID, PD.PARADA_ID) ");
		// Every non-aggregated column in the select list is repeated here, as GROUP BY requires;
		// adding a selected column means adding it here too.
		sql.append("  GROUP BY RT.PREFIXO, ");
		sql.append("           PO.DESCPARADA, ");
		sql.append("           PD.DESCPARADA, ");
		sql.append("           PD.PARADA_id, ");
		sql.append("           CJ.IMPORTETAXAEMBARQUE, ");
		sql.append("           CJ.IMPORTEPEDAGIO, ");
		sql.append("           CJ.IMPORTESEGURO, ");
		sql.append("           CO.ESTADO_ID, ");
		sql.append("           CD.ESTADO_ID, ");
		sql.append("           EM.NOMBEMPRESA, ");
		sql.append("           EM.EMPRESA_ID, ");
		sql.append("       	   CJ.PUNTOVENTA_ID, ");
		sql.append("           PV.NOMBPUNTOVENTA, ");
		sql.append("           EST.ICMS, ");
		sql.append("           POC.PARADA_id, ");
		sql.append("           PDC.PARADA_id, ");
		sql.append("           CJ.FECHORVENTA, ");
		sql.append("           CJ.NUMFOLIOSISTEMA, ");
		sql.append("           CJ.NUMSERIEPREIMPRESA, ");
		sql.append("           CJ.NUMFOLIOPREIMPRESO, ");
		sql.append("           CJ.NUMASIENTO, ");
		sql.append("           CJ.PRECIOPAGADO, ");
		sql.append("           CAT.DESCCATEGORIA, ");
		sql.append("           CR.TIPOSERVICIO_ID, ");
		sql.append("           CR.FECHORSALIDA, ");
		sql.append("           CJ.FECHORVIAJE, ");
		sql.append("           CT.FECHORLLEGADA, ");
		sql.append("           CT.FECHORSALIDA ");		
		// Rows come sorted by company, origin, destination and sales point, and the export writes
		// them in that order.
		sql.append("  ORDER BY EM.NOMBEMPRESA, PO.DESCPARADA, PD.DESCPARADA, PV.NOMBPUNTOVENTA ");
		
		return sql.toString();
	}

}
