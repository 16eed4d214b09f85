/*
 * Lists express service requests with the same filters as the fulfilment screen and lets the user
 * download, for each row, a PDF list of that request's passengers. doAfterCompose loads the
 * companies, lets the superclass compose the page, installs a RenderDocumentosExpresos renderer
 * with a click listener, and then fills the list. The listener queries expreso_pasajero for the
 * row's id over a JDBC connection and compiles the bundled jrxml template. It fills the template
 * from the result set, exports it to PDF in memory and sends the file to the browser. refreshLista
 * builds a new search from the filter widgets on every call.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.dao.SolicitudExpresosDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDocumentosExpresos;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.Media;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives a new instance on each lookup, so the expreso field is not shared between
 * lookups.
 */
@SuppressWarnings("serial")
@Controller("documentosExpresosController")
@Scope("prototype")
public class DocumentosExpresosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;
	
	@Autowired 
    private EmpresaService empresaService;
	
	/**
	 * Supplies the JDBC connection whose ResultSet JRResultSetDataSource wraps.
	 */
	@Autowired 
    private DataSource dataSource;
	
	@Autowired
	private SolicitudExpresosDAO solicitudExpresosDAO;
	
	private List<Empresa> lsEmpresa;
	
	private Combobox cmbEmpresa;
	
	private MyListbox expresosList;
	
	private Paging pagingExpresos;
	
	private Checkbox ckServiciosInactivos;
	
	private MyDatebox txtFechaInicio; 
    private MyDatebox txtFechaFin;
	
	SolicitudExpreso expreso;
	
	private Intbox txtNumSolicitud;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// The renderer also receives this controller; the listener reads the clicked row's
		// SolicitudExpreso from the "data" attribute.
		expresosList.setItemRenderer(new RenderDocumentosExpresos(this, new EventListener() {

			public void onEvent(Event arg0) throws Exception {

				expreso = (SolicitudExpreso) arg0.getTarget().getAttribute("data");
				
				byte[] response = null;
				List<JasperPrint> jasperPrintList = new ArrayList<JasperPrint>();

				// Compiling and filling happen inside the try, so the connection is closed in
				// finally even when they fail; the result set is fully read during fillReport,
				// before that close.
				Connection conn = dataSource.getConnection();
				JasperPrint jasperPrint;
				try {
					// Every column of the request's passenger rows is selected; with
					// JRResultSetDataSource, the template's fields are read by these column names.
					String sql = "select * from expreso_pasajero where solicitudexpreso_id = ?";
					PreparedStatement stmt = conn.prepareStatement(sql);
					stmt.setInt(1, expreso.getSolicitudExpresoId());

					ResultSet rset = stmt.executeQuery();

					JRDataSource jrDataSource = new JRResultSetDataSource(rset);

					// No report parameters are passed, so the map stays empty.
					HashMap<String, Object> parametros = new HashMap<String, Object>();
					// The template is read from the web application and compiled again on every
					// click.
					InputStream is = desktop.getWebApp().getResourceAsStream(
						"/gui/expressos/listaPasajerosExpreso.jrxml");
					JasperReport jr = JasperCompileManager.compileReport(is);

					jasperPrint = JasperFillManager.fillReport(jr, parametros, jrDataSource);
				} finally {
					conn.close();
				}

				// A one-element list, because the exporter is given its input through
				// JASPER_PRINT_LIST.
				jasperPrintList.add(jasperPrint);

				JRPdfExporter exporter = new JRPdfExporter();
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				exporter.setParameter(JRExporterParameter.JASPER_PRINT_LIST, jasperPrintList);
				exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);

				exporter.exportReport();
				// The PDF bytes stay in memory until the download.
				response = out.toByteArray();

				// generar PDF
				AMedia amedia = new AMedia(
					"LISTA DE PASAJEROS - EXPRESO " + expreso.getSolicitudExpresoId() + ".pdf", 
					"pdf", 
					null, 
					response);
				
				// The file name includes the request id, so request 57 downloads as "LISTA DE
				// PASAJEROS - EXPRESO 57.pdf"; Filedownload.save sends it to the browser.
				Media pdf = amedia;
				Filedownload.save(pdf);
			}
			    
		}));
		
		refreshLista();
	}
	
	private void refreshLista() {
		
		// The page size comes from the paging component, so only one page is fetched at a time.
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class, pagingExpresos.getPageSize());
		
		// Each filter is added only when its widget holds a value; with every field empty and the
		// box unchecked, all requests are listed.
		Date fechaInicio = txtFechaInicio.getValue();
        if (fechaInicio != null)
        	buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);

        Date fechaFin = txtFechaFin.getValue();
        if (fechaFin != null) 
        	buscarExpresos.addFilterLessOrEqual("fechaSolicitud", DateUtil.fimFecha(fechaFin));
        
        if(txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != "")
        	buscarExpresos.addFilterEqual("solicitudExpresoId", txtNumSolicitud.getValue());

        
        // When checked, only inactive requests are shown; when unchecked, no active filter is
        // added.
        if(ckServiciosInactivos.isChecked())
        	buscarExpresos.addFilterEqual("activo", false);
		
		// init runs the search and fills expresosList and pagingExpresos.
		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);
	}
	
	/**
	 * Both buttons rerun the search with the current filter values.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyListbox getExpresosList() {
		return expresosList;
	}

	public void setExpresosList(MyListbox expresosList) {
		this.expresosList = expresosList;
	}

	public Paging getPagingExpresos() {
		return pagingExpresos;
	}

	public void setPagingExpresos(Paging pagingExpresos) {
		this.pagingExpresos = pagingExpresos;
	}

	public MyDatebox getTxtFechaInicio() {
		return txtFechaInicio;
	}

	public void setTxtFechaInicio(MyDatebox txtFechaInicio) {
		this.txtFechaInicio = txtFechaInicio;
	}

	public PagedListWrapper<SolicitudExpreso> getPlwTrayectosExpresos() {
		return plwTrayectosExpresos;
	}

	public void setPlwTrayectosExpresos(
			PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}

}
