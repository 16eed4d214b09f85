/*
 * Search screen for GrupoContrato records with a CSV export of their fares. refreshLista lists
 * active groups whose name contains the description text, sorted by name. It reveals the export
 * button once a search returns rows. Export walks the groups held by the listbox and asks
 * MudancaMassivaContratoService for each group's fares. Double-click or New opens a modal edit
 * window that receives the group and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.service.MudancaMassivaContratoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.TarifaGrupoContratoVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaGrupoContratoController")
@Scope("prototype")
public class BusquedaGrupoContratoController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = -670882588234850910L;

	@Autowired
	private transient PagedListWrapper<GrupoContrato> plwpagingGrupoContrato;	
	@Autowired
	private MudancaMassivaContratoService mudancaMassivaService;
	
	private MyListbox grupoContratoList;
	private Paging pagingGrupoContrato;
	private Textbox txtDescricao;		
	/**
	 * Made visible by refreshLista when a search returns rows; the empty-result branch leaves its
	 * visibility unchanged.
	 */
	private Button btnExportar; 
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);		
		
		// The generic renderer is typed to GrupoContrato and must be set before the first
		// refreshLista.
		grupoContratoList.setItemRenderer(new RenderPadrao<GrupoContrato>(GrupoContrato.class));
		grupoContratoList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
				GrupoContrato cc = (GrupoContrato) grupoContratoList.getSelected();
				verGrupoContrato(cc);
			}
		});
		
		// The first load has an empty description, so no name filter is added and all active
		// groups are listed.
		refreshLista();
		
		txtDescricao.focus();
		
	}
	
	private void verGrupoContrato(GrupoContrato gc){
		if(gc==null) return;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("grupoContrato", gc);
		args.put("grupoContratoList", grupoContratoList);
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarGrupoContrato.zul",
				Labels.getLabel("editarGrupoContratoController.window.title"), args, MODAL);
	}
	
	private void refreshLista(){
		
		HibernateSearchObject<GrupoContrato> grupoContratoBusqueda = new HibernateSearchObject<GrupoContrato>(GrupoContrato.class, pagingGrupoContrato.getPageSize());		
		// The length check runs on the untrimmed text, so a box holding only spaces passes it and
		// trims to "", giving the pattern "%%".
		if(txtDescricao.getText().length()>0)
			grupoContratoBusqueda.addFilterLike("nomeGrupoContrato", "%"+txtDescricao.getText().trim().concat("%"));
		
		// Only active groups are ever listed, whatever the description.
		grupoContratoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		grupoContratoBusqueda.addSortAsc("nomeGrupoContrato");		
		
		plwpagingGrupoContrato.init(grupoContratoBusqueda, grupoContratoList, pagingGrupoContrato);
		
		if (grupoContratoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaGrupoContratoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
	
			}
		}
		else
			this.btnExportar.setVisible(true);
		
	}
	
	public void onClick$btnPesquisar(Event ev){
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();		
	}
	
	public void onClick$btnExportar(Event ev){
		exportarCvs();
	}
		
	public void onClick$btnNovo(Event ev){
		verGrupoContrato(new GrupoContrato());
		
	}
	
	/**
	 * Builds the whole file in memory: a semicolon-separated header line ending in CRLF, then the
	 * text of each fare VO's toCsv. The service is called once per group returned by getListData,
	 * so ten listed groups mean ten calls.
	 */
	private void exportarCvs(){
		StringBuilder resultado = new StringBuilder();
		resultado.append("ID;Grupo de Contrato;Origem;DescOrigem;Destino;DescDestino;TARIFA NOVA;Tarifa Atual\r\n");
		for(Object item : grupoContratoList.getListData()){
			GrupoContrato obj = (GrupoContrato) item;
			List<TarifaGrupoContratoVO> tarifasContrato = mudancaMassivaService.buscarTarifasGrupo(obj.getGrupoContratoId());
			for(TarifaGrupoContratoVO vo : tarifasContrato){
				resultado.append(vo.toCsv());
			}
		}
		// getBytes without an argument encodes with the platform default charset.
		InputStream is = new ByteArrayInputStream(resultado.toString().getBytes());
		// The current time, formatted by DateUtil, is appended to the fixed prefix so that each
		// export gets a time-based file name.
		String data = DateUtil.getStringDate24Hour(Calendar.getInstance().getTime());
		Filedownload.save(is, "application/txt", "modificacao_massiva" + data + ".csv");
	}
	
}
