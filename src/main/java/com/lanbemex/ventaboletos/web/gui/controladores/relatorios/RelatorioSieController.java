/*
 * Drives a report filter screen where the user picks a company, a date range and seven sets of
 * ticket categories, then downloads spreadsheets built from the report data. Each category set has
 * its own search box, paged results listbox and chosen-categories listbox, and double-clicks move
 * categories between them. The execute button checks that every set and the company are filled in.
 * It then asks SisdapService for two lists of semicolon-separated lines and turns each into an
 * .xls workbook with Apache POI. Each workbook goes through a temporary file and is offered as a
 * browser download. The component fields are used only after doAfterCompose has run
 * super.doAfterCompose and attached the item renderers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.SisdapService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDescontoGratuidade;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGratuidadeEstudante;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGratuidadeProfessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the selections and
 * component references held in fields belong to a single screen.
 */
@Controller(value="relatorioSieController")
@Scope(value="prototype")
public class RelatorioSieController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioSieController.class);
	
	/**
	 * Size of the copy buffer used by zipFiles, which moves file bytes into the archive in chunks
	 * of at most this many bytes.
	 */
	private Integer MAX_BUFFER_ZIP = 18024;

	/**
	 * There is one paged list wrapper per category set; its search handler calls init on it to
	 * fill the matching results listbox and paging control.
	 */
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidade;

	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaDescontoIdoso;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaDescontoJovem;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeIdoso;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeJovem;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeEstudante;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeProfessor;
	
	/**
	 * Both dates are passed to the service as they are; nothing here checks that they are set or
	 * that the start comes before the end.
	 */
	private Datebox datInicio;
	private Datebox datFinal;
	
	/**
	 * processarRelatorioSie reads this field through getEmpresaId, while the execute handler only
	 * checks that cmbEmpresa has a selected index, so the field must already have been set through
	 * setEmpresa.
	 */
	private Empresa empresa;
	private Combobox cmbEmpresa;
	
	/**
	 * Each category set uses five fields: filter text, a bandbox whose text the clear button
	 * empties, the chosen-categories listbox, the search-results listbox (suffix List) and its
	 * paging control.
	 */
	private MyTextbox txtGratuidade;
	private Bandbox bbGratuidade;
	private MyListbox pesquisaGratuidade;
	private MyListbox pesquisaGratuidadeList;
	private Paging pagingGratuidade;
	
	private MyTextbox txtDescontoIdoso;
	private Bandbox bbDescontoIdoso;
	private MyListbox pesquisaDescontoIdoso;
	private MyListbox pesquisaDescontoIdosoList;
	private Paging pagingDescontoIdoso;

	private MyTextbox txtDescontoJovem;
	private Bandbox bbDescontoJovem;
	private MyListbox pesquisaDescontoJovem;
	private MyListbox pesquisaDescontoJovemList;
	private Paging pagingDescontoJovem;
	
	private MyTextbox txtGratuidadeIdoso;
	private Bandbox bbGratuidadeIdoso;
	private MyListbox pesquisaGratuidadeIdoso;
	private MyListbox pesquisaGratuidadeIdosoList;
	private Paging pagingGratuidadeIdoso;
	
	private MyTextbox txtGratuidadeJovem;
	private Bandbox bbGratuidadeJovem;
	private MyListbox pesquisaGratuidadeJovem;
	private MyListbox pesquisaGratuidadeJovemList;
	private Paging pagingGratuidadeJovem;
	
	private MyTextbox txtGratuidadeEstudante;
	private Bandbox bbGratuidadeEstudante;
	private MyListbox pesquisaGratuidadeEstudante;
	private MyListbox pesquisaGratuidadeEstudanteList;
	private Paging pagingGratuidadeEstudante;
	
	private MyTextbox txtGratuidadeProfessor;
	private Bandbox bbGratuidadeProfessor;
	private MyListbox pesquisaGratuidadeProfessor;
	private MyListbox pesquisaGratuidadeProfessorList;
	private Paging pagingGratuidadeProfessor;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Supplies both data sets for the report, one per downloaded spreadsheet.
	 */
	@Autowired
	private SisdapService sieService;
	
	/**
	 * Filled in doAfterCompose before super.doAfterCompose runs, and exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// Renderers go only on the search-results listboxes. Five sets share
		// RenderDescontoGratuidade, while the student and teacher sets each use their own
		// renderer.
		pesquisaGratuidadeList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaDescontoIdosoList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaGratuidadeIdosoList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaDescontoJovemList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaGratuidadeJovemList.setItemRenderer(new RenderDescontoGratuidade());
		
		pesquisaGratuidadeEstudanteList.setItemRenderer(new RenderGratuidadeEstudante());
		pesquisaGratuidadeProfessorList.setItemRenderer(new RenderGratuidadeProfessor());
    }
	
	/**
	 * Builds the query that fills a results listbox with active categories whose desccategoria
	 * contains the typed text, matched case-insensitively and sorted ascending. The page size
	 * comes from the paging control. For example, typing "prof" gives the pattern "%prof%", and an
	 * empty box gives "%%", which matches every active category.
	 */
	public void onClick$btnPesquisaGratuidadeProfessor(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeProfessor.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeProfessor.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaGratuidadeProfessor.init(categoria, pesquisaGratuidadeProfessorList, pagingGratuidadeProfessor);
	}
	
	/**
	 * Same query as the teacher search, but driven by the student filter text and shown in the
	 * student results listbox.
	 */
	public void onClick$btnPesquisaGratuidadeEstudante(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeEstudante.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeEstudante.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaGratuidadeEstudante.init(categoria, pesquisaGratuidadeEstudanteList, pagingGratuidadeEstudante);
	}
	
	/**
	 * Same query pattern, for the general free-ticket set.
	 */
	public void onClick$btnPesquisaGratuidade(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidade.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtGratuidade.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaGratuidade.init(categoria, pesquisaGratuidadeList, pagingGratuidade);
	}
	
	/**
	 * Same query pattern, for the elderly discount set.
	 */
	public void onClick$btnPesquisaDescontoIdoso(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingDescontoIdoso.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtDescontoIdoso.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaDescontoIdoso.init(categoria, pesquisaDescontoIdosoList, pagingDescontoIdoso);
	}
	/**
	 * Same query pattern, for the youth discount set.
	 */
	public void onClick$btnPesquisaDescontoJovem(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingDescontoJovem.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtDescontoJovem.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaDescontoJovem.init(categoria, pesquisaDescontoJovemList, pagingDescontoJovem);
	}
	
	
	/**
	 * Same query pattern, for the elderly free-ticket set.
	 */
	public void onClick$btnPesquisaGratuidadeIdoso(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeIdoso.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeIdoso.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaGratuidadeIdoso.init(categoria, pesquisaGratuidadeIdosoList, pagingGratuidadeIdoso);
	}
	
	/**
	 * Same query pattern, for the youth free-ticket set.
	 */
	public void onClick$btnPesquisaGratuidadeJovem(Event ev){
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeJovem.getPageSize());			
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeJovem.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);	
		
		plwCategoriaGratuidadeJovem.init(categoria, pesquisaGratuidadeJovemList, pagingGratuidadeJovem);
	}
	
	/**
	 * Double-clicking a chosen category removes it from the selection. The handlers through the
	 * youth free-ticket set work the same way for their own listboxes.
	 */
	public void onDoubleClick$pesquisaGratuidade(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidade.getSelected();
		pesquisaGratuidade.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoIdoso(Event ev){
		Categoria categoria = (Categoria) pesquisaDescontoIdoso.getSelected();
		pesquisaDescontoIdoso.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoJovem(Event ev){
		Categoria categoria = (Categoria) pesquisaDescontoJovem.getSelected();
		pesquisaDescontoJovem.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeIdoso(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeIdoso.getSelected();
		pesquisaGratuidadeIdoso.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeJovem(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeJovem.getSelected();
		pesquisaGratuidadeJovem.removeItem(categoria);
	}
	
	/**
	 * Double-clicking a search result adds it to the matching chosen-categories listbox through
	 * addItemNovo. The following handlers repeat this for each set.
	 */
	public void onDoubleClick$pesquisaGratuidadeList(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeList.getSelected();
		pesquisaGratuidade.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoIdosoList(Event ev){
		Categoria categoria = (Categoria) pesquisaDescontoIdosoList.getSelected();
		pesquisaDescontoIdoso.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoJovemList(Event ev){
		Categoria categoria = (Categoria) pesquisaDescontoJovemList.getSelected();
		pesquisaDescontoJovem.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeIdosoList(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeIdosoList.getSelected();
		pesquisaGratuidadeIdoso.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeJovemList(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeJovemList.getSelected();
		pesquisaGratuidadeJovem.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeProfessorList(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeProfessorList.getSelected();
		pesquisaGratuidadeProfessor.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeEstudanteList(Event ev){
		Categoria categoria = (Categoria) pesquisaGratuidadeEstudanteList.getSelected();
		pesquisaGratuidadeEstudante.addItemNovo(categoria);
	}
	
	/**
	 * Empties the search-results listbox and the bandbox text; the categories already chosen are
	 * kept.
	 */
	public void onClick$btnLimparGratuidade(Event ev){
		pesquisaGratuidadeList.setData(new ArrayList());
		bbGratuidade.setText("");
	}
	
	public void onClick$btnLimparDescontoIdoso(Event ev){
		pesquisaDescontoIdosoList.setData(new ArrayList());
		bbDescontoIdoso.setText("");
	}
	
	public void onClick$btnLimparDescontoJovem(Event ev){
		pesquisaDescontoJovemList.setData(new ArrayList());
		bbDescontoJovem.setText("");
	}
	
	public void onClick$btnLimparGratuidadeIdoso(Event ev){
		pesquisaGratuidadeIdosoList.setData(new ArrayList());
		bbGratuidadeIdoso.setText("");
	}
	
	public void onClick$btnLimparGratuidadeJovem(Event ev){
		pesquisaGratuidadeJovemList.setData(new ArrayList());
		bbGratuidadeJovem.setText("");
	}
	
	/**
	 * Unlike the five clear handlers above, this one empties the chosen-categories listbox itself,
	 * along with the bandbox text.
	 */
	public void onClick$btnLimparGratuidadeEstudante(Event ev){
		pesquisaGratuidadeEstudante.setData(new ArrayList());
		bbGratuidadeEstudante.setText("");
	}
	
	/**
	 * Like the student handler, this empties the chosen teacher categories rather than the search
	 * results.
	 */
	public void onClick$btnLimparGratuidadeProfessor(Event ev){
		pesquisaGratuidadeProfessor.setData(new ArrayList());
		bbGratuidadeProfessor.setText("");
	}
	
	/**
	 * Checks run in a fixed order, and the first empty selection shows its message and stops. The
	 * company check sits between the youth free-ticket and student checks. The report is built
	 * only when all seven category sets and the company are set.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		if (pesquisaGratuidade.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.gratuidade.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// If the message box is interrupted, the interruption is only logged and the
				// handler still returns without building the report.
				log.error("",e);
			}
			return;
		}
		else if (pesquisaDescontoIdoso.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.desconto.idoso.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}
		else if (pesquisaGratuidadeIdoso.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.gratuidade.idoso.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}
		else if (pesquisaDescontoJovem.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.desconto.jovem.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}
		else if (pesquisaGratuidadeJovem.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.gratuidade.jovem.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}
		else if (cmbEmpresa.getSelectedIndex() < 0){
			// This branch has no try/catch, so an InterruptedException from Messagebox.show leaves
			// the method through its throws clause.
			Messagebox.show(Labels.getLabel("relatorioSieController.MSG.empresaErro"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		else if (pesquisaGratuidadeEstudante.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.gratuidade.estudante.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}
		else if (pesquisaGratuidadeProfessor.getListData().size() == 0){
			try {
				Messagebox.show(Labels.getLabel("relatorioSieController.MSG.gratuidade.professor.obrigatorio"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return;
		}	

		
		processarRelatorioSie(datInicio.getValue(), datFinal.getValue(), pesquisaGratuidade, pesquisaDescontoIdoso, pesquisaGratuidadeIdoso, pesquisaDescontoJovem, 
				pesquisaGratuidadeJovem, pesquisaGratuidadeProfessor, pesquisaGratuidadeEstudante);

	}
		
		/**
		 * Writes every listed file into a single zip archive at fileOutputName with default
		 * compression. Each file is copied through the shared buffer. IO errors and illegal
		 * arguments are logged rather than rethrown.
		 */
		private void zipFiles(String[] filesToZip, String fileOutputName) {
			int len;
	        byte[] buffer = new byte[MAX_BUFFER_ZIP];
	        ZipOutputStream out;
	        FileInputStream in;
			try {
				out = new ZipOutputStream(new FileOutputStream(fileOutputName));
				out.setLevel(Deflater.DEFAULT_COMPRESSION);
		       	for (int i=0; i<filesToZip.length; i++) {
		            in = new FileInputStream(filesToZip[i]);
		            // The entry name is the path string exactly as given, so any directories in
		            // that path also appear inside the archive.
		            out.putNextEntry(new ZipEntry(filesToZip[i])); 
		            // read returns -1 at end of file, which ends the copy loop; each pass writes
		            // only the len bytes just read.
		            while((len = in.read(buffer)) > 0) {
		               out.write(buffer, 0, len);
		            }
		            out.closeEntry();
		            in.close();
	            }
	            out.close();
			} catch (IllegalArgumentException iae) {
				log.error("", iae);
			} catch (FileNotFoundException fnfe) {
				log.error("", fnfe);
			} catch (IOException ioe) {
				log.error("", ioe);
			}
		}
		
		
		/**
		 * Fetches two data sets. The line movement needs only the dates and the company, while the
		 * section movement also takes the contents of all seven chosen-category listboxes. Each
		 * returned list is treated as a header line followed by data lines.
		 */
		private void processarRelatorioSie(Date fecInicio, Date fecFinal, MyListbox gratuidade, MyListbox pesquisaDescontoIdoso, MyListbox pesquisaGratuidadeIdoso, 
				MyListbox pesquisaDescontoJovem, MyListbox pesquisaGratuidadeJovem, MyListbox pesquisaGratuidadeProfessor, MyListbox pesquisaGratuidadeEstudante) {
			
			List<String> movimentoLinhas = sieService.getMovimentoLinhas(fecInicio, fecFinal, empresa.getEmpresaId());
			List<String> movimentoSecoes = sieService.getMovimentoSecoes(fecInicio, fecFinal, empresa.getEmpresaId(), gratuidade.getListData(), pesquisaDescontoIdoso.getListData(), 
					pesquisaGratuidadeIdoso.getListData(), pesquisaDescontoJovem.getListData(), pesquisaGratuidadeJovem.getListData(), pesquisaGratuidadeProfessor.getListData(), 
					pesquisaGratuidadeEstudante.getListData());
			
			// The report stops only when both lists have at most one element, meaning header only
			// or empty. With sizes 1 and 3, both spreadsheets are still produced, and the first
			// contains only the header row. With sizes 0 and 3, gerarArquivoExcel fails on get(0)
			// for the first list; that exception is logged and the second spreadsheet still goes
			// out.
			if (!(movimentoLinhas.size() > 1) && !(movimentoSecoes.size() > 1)) {
				try {
					Messagebox.show(Labels.getLabel("relatorioSieController.MSG.nenhumRegistro"), Labels.getLabel("filtroRelatorioSie.window.title"), Messagebox.OK, 
							Messagebox.INFORMATION);
				} catch (InterruptedException e) {
					log.error("",e);
				}
				return;
			}
			
			try{
				
				// The download name is the user name, an underscore, the current time in
				// milliseconds and "_Sie.xls". The millisecond value is the only part that can
				// differ between the two downloads.
				String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_Sie.xls";
				InputStream arquivo = gerarArquivoExcel(movimentoLinhas);				
				Filedownload.save(arquivo,"application/xls",nomeArquivo);
				
				Messagebox.show(nomeArquivo + " " +  Labels.getLabel("relatorioSieController.MSG.arquivogerado"), Labels.getLabel("filtroRelatorioSie.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			
			}catch(Exception e){
				log.error(e.getMessage(),e);
			}
			
			// A separate try block means a failure while producing the first spreadsheet does not
			// stop the second.
			try{
				
				String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_Sie.xls";
				InputStream arquivo = gerarArquivoExcel(movimentoSecoes);				
				Filedownload.save(arquivo,"application/xls",nomeArquivo);
				
				Messagebox.show(nomeArquivo + " " +  Labels.getLabel("relatorioSieController.MSG.arquivogerado"), Labels.getLabel("filtroRelatorioSie.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			
			}catch(Exception e){
				log.error(e.getMessage(),e);
			}
			
		}

		public Empresa getEmpresa() {
			return empresa;
		}

		public void setEmpresa(Empresa empresa) {
			this.empresa = empresa;
		}
		
		public List<Empresa> getLsEmpresa() {
			return lsEmpresa;
		}

		public void setLsEmpresa(List<Empresa> lsEmpresa) {
			this.lsEmpresa = lsEmpresa;
		}
	    
		//Cria uma linha para o arquivo excel
		private void criarRow(int numRow,HSSFSheet sheet,String[] dados){ 
			//Cria uma linha
			int numColumn = 0;
			// Writes each string as a text cell in consecutive columns, starting at column 0 of
			// the given row number.
			HSSFRow row = sheet.createRow(numRow); 
			        for(String dado : dados){        	
			            HSSFCell cell = row.createCell(numColumn++);
			            cell.setCellValue(dado); 
			        }
			}
		
		/**
		 * Builds one sheet named "Sie". Row 0 comes from the first list element and each later
		 * element becomes the next row. The list must hold at least one element, because get(0) is
		 * not guarded.
		 */
		private void criarArquivoExcel(HSSFWorkbook wb,List<String> movimento){
			// Cria uma folha do excel
			HSSFSheet sheet = wb.createSheet("Sie"); 
			
			// Numero das linhas         
			int contRow = 0;      
			String[] strArray = null;
			
			//Adicionando a linha do cabeçalho
			String cabecalhoStr = movimento.get(0);
			// A negative limit keeps trailing empty fields, so "a;b;;" yields four cells: "a",
			// "b", "" and "". With the default limit it would yield only "a" and "b", and short
			// rows would lose their blank columns.
			String[] arrOfcabecalhoStr = cabecalhoStr.split(";", -2);
			criarRow(contRow++, sheet, arrOfcabecalhoStr);	
				
			//Adicionando as linhas do movimento
			for(int i = 1; i < movimento.size();i++ ){
				String str = movimento.get(i);     
				strArray = str.split(";", -2);                
				criarRow(contRow++, sheet, strArray);
			}
			// Only as many columns as the header has are auto-sized; extra fields in data rows
			// keep the default width.
			for(int i = 0; i < arrOfcabecalhoStr.length; i++){ 
				sheet.autoSizeColumn(i); 
			}
		}
		/**
		 * Builds the workbook, writes it to a new temporary file, then reopens that file and
		 * returns a stream reading from its first byte, which processarRelatorioSie passes to
		 * Filedownload.save.
		 */
		private InputStream gerarArquivoExcel(List<String> movimento) throws IOException {
			//Cria uma planilha excel
			HSSFWorkbook wb = new HSSFWorkbook();
			
			//Cria o arquivo com as informacoes da planilha
			criarArquivoExcel(wb, movimento);
		
			//Gera um nome unico para o arquivo
			String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario() + "_" + Calendar.getInstance().getTime().getTime() + "_Sie";	
			// File.createTempFile needs a prefix of at least three characters. The "_Sie" part of
			// the prefix always meets this, and ".tmp" is used as the suffix.
			File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
			FileOutputStream stream = new FileOutputStream(fNomeArquivo);

			stream.flush();
			wb.write(stream);
			stream.close();
			
			// The stream above is closed before this one opens, so the returned stream sees the
			// whole written workbook.
			InputStream is = new FileInputStream(fNomeArquivo);
 
			return is;
	    }

}
