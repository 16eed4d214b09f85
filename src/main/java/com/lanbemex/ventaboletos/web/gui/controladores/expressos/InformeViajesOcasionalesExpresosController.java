/*
 * Searches express route segments by their parent request's date and number, and exports what the
 * list currently holds as PDF or XLS. The list stays empty until the search button is pressed,
 * because doAfterCompose only installs the renderer. Filters reach the request through the
 * solicitudExpresoId association path. Exporting builds the report from the listbox itself, so a
 * file reflects the rows already on screen, not a new query.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioInformeViajesOcasionalesPdf;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderInformeViajesOcasionales;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.AMedia;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

@Controller("informeViajesOcasionalesExpresosController")
@Scope("prototype")
public class InformeViajesOcasionalesExpresosController extends
		MyGenericForwardComposer {
	/**
	 * Base name of the downloaded file; excutarInformeViajes appends a timestamp and extension.
	 */
	private static final String NOME_RELATORIO = "informeViajesOcasionales";

	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private TrayectosExpresosService trayectosExpresosService;
	@Autowired
	private transient PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos;

	private MyDatebox dtInicio;
	private MyDatebox dtFim;
	private MyListbox expresosList;
	private Paging pagingExpresos;
	private Intbox txtNumSolicitud;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The renderer gets the three services it uses while drawing each segment row.
		expresosList.setItemRenderer(new RenderInformeViajesOcasionales(empresaService, puntoVentaService,trayectosExpresosService));
	}

	private void refreshLista() throws InterruptedException {
		// The page size comes from the paging component, so each query returns one page.
		HibernateSearchObject<TrayectosExpresos> buscarExpresos = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class, pagingExpresos.getPageSize());
		
		Date fechaInicio = dtInicio.getValue();
		// The start bound goes through DateUtil.inicioFecha and the end bound through fimFecha;
		// either date may be left empty to leave that side open.
		if(fechaInicio != null)
			buscarExpresos.addFilterGreaterOrEqual("solicitudExpresoId.fechaSolicitud", DateUtil.inicioFecha(fechaInicio));
		
		Date fechaFin = dtFim.getValue();
		if(fechaFin != null)
			buscarExpresos.addFilterLessOrEqual("solicitudExpresoId.fechaSolicitud", DateUtil.fimFecha(fechaFin));
		
		// Exact match on the parent request's id, not on the segment's own id.
		if (txtNumSolicitud.getValue() != null && (txtNumSolicitud.getValue().toString() != "")) {
			buscarExpresos.addFilterEqual("solicitudExpresoId.solicitudExpresoId",txtNumSolicitud.getValue());
		}
		// Gives the search to the wrapper, which runs it and fills the listbox and pager.
		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnImprimir(Event ev) throws InterruptedException {
	
	}
	
	/**
	 * true selects PDF output and false selects XLS.
	 */
	public void onClick$btnExportarPdf(Event ev) throws SQLException, Exception {
		excutarInformeViajes(true);
	}
	
	public void onClick$btnExportarXLS(Event ev) throws SQLException, Exception {
		excutarInformeViajes(false);
	}
	
	private void excutarInformeViajes(boolean isPdf) throws SQLException, Exception {
		// The report reads expresosList, so it covers whatever the listbox holds at click time.
		RelatorioInformeViajesOcasionalesPdf r = new RelatorioInformeViajesOcasionalesPdf(expresosList);	
		
		// The rendered report bytes are wrapped in a stream for the download media.
		InputStream mediais = new ByteArrayInputStream(r.generateReportRender(isPdf));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
		// A click at 09:30 yields a name like informeViajesOcasionales_<yyyy-MM-dd>_09-30, and the
		// extension is appended below.
		String nomeRelatorioDownload = NOME_RELATORIO + "_" + sdf.format(Calendar.getInstance().getTime());
		if (isPdf) {
			// The AMedia name is not the one the user sees; Filedownload.save supplies the
			// timestamped name and MIME type.
			AMedia conteudoRelatorioXLS = new AMedia("relatorio.pdf", "pdf", null, mediais);
			Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/pdf", nomeRelatorioDownload + ".pdf");
		} else {
			AMedia conteudoRelatorioXLS = new AMedia("relatorio.xls", "xls", null, mediais);
			Filedownload.save(conteudoRelatorioXLS.getStreamData(), "application/xls", nomeRelatorioDownload + ".xls");
		}
	}

	public MyListbox getExpresosList() {
		return expresosList;
	}

	public void setExpresosList(MyListbox expresosList) {
		this.expresosList = expresosList;
	}
}
