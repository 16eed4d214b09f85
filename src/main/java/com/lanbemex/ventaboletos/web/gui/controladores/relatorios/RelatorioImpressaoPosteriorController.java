/*
 * Collects sale and trip date and time ranges, an optional company, and chosen origin and
 * destination stops, then opens the RelatorioImpressaoPosterior report in a modal viewer. Origin
 * and destination each have a search that fills a paged result listbox through the plwParada
 * wrapper. Double-clicking moves stops into or out of the matching selection listbox.
 * executarRelatorio turns the filled fields into a string-keyed parameter map, leaving out empty
 * ones, and passes it to the report with a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoPosterior;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaImpressaoPosterior;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaImpressaoPosteriorSelecionado;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives each page its own controller, so selections and loaded companies are per
 * instance.
 */
@Controller("relatorioImpressaoPosteriorController")
@Scope("prototype")
public class RelatorioImpressaoPosteriorController extends MyGenericForwardComposer {

   private static final long serialVersionUID = 1L;
   /**
    * Used only to record a failure of the report run before the exception is rethrown.
    */
   private static Logger log = Logger.getLogger(RelatorioImpressaoPosteriorController.class);

   /**
    * Supplies the connection opened for each report run.
    */
   @Autowired
   private DataSource dataSourceRead;
   @Autowired
   private EmpresaService empresaService;

   /**
    * One wrapper serves both stop searches; each search calls init with its own listbox and paging
    * control.
    */
   @Autowired
   private transient PagedListWrapper<Parada> plwParada;

   private Datebox datVendaInicial;
   private Datebox datVendaFinal;
   private Timebox horVendaInicial;
   private Timebox horVendaFinal;
   private Datebox datViagemInicial;
   private Datebox datViagemFinal;
   private Timebox horViagemInicial;
   private Timebox horViagemFinal;

   private MyComboboxEstandar cmbEmpresa;

   private Bandbox bbPesquisaOrigem;
   private Bandbox bbPesquisaDestino;

   private MyTextbox txtNombreOrigem;
   private MyListbox origemList;
   private MyListbox origemSelList;
   private Paging pagingOrigem;

   private MyTextbox txtNombreDestino;
   private MyListbox destinoList;
   private MyListbox destinoSelList;
   private Paging pagingDestino;

   /**
    * Filled in doAfterCompose and exposed through getLsEmpresas.
    */
   private List<Empresa> lsEmpresas;

   /**
    * Builds the parameter map and opens the viewer. Any exception is logged and rethrown
    * unchanged, so the caller still sees it.
    */
   private void executarRelatorio() throws Exception {
      try {
         Map<String, Object> parametros = new HashMap<String, Object>();

         // With no selected combobox item there is no company filter, and the empresa and
         // empresaNome keys are left out.
         Empresa empresa = cmbEmpresa.getSelectedItem() != null
               ? (Empresa) cmbEmpresa.getSelectedItem().getValue()
               : null;

         // Dates become dd/MM/yyyy strings and times become HH:mm:ss strings, so the report
         // receives text rather than Date objects. Each key is put only when its field has a
         // value.
         SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
         SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
         if (datVendaInicial.getValue() != null) {
            parametros.put("datVendaInicial", sdf.format(datVendaInicial.getValue()));
         }

         if (datVendaFinal.getValue() != null) {
            parametros.put("datVendaFinal", sdf.format(datVendaFinal.getValue()));
         }

         if (datViagemInicial.getValue() != null) {
            parametros.put("datViagemInicial", sdf.format(datViagemInicial.getValue()));
         }

         if (datViagemFinal.getValue() != null) {
            parametros.put("datViagemFinal", sdf.format(datViagemFinal.getValue()));
         }

         if (horVendaInicial.getValue() != null) {
            parametros.put("horVendaInicial", sdfTime.format(horVendaInicial.getValue()));
         }

         if (horVendaFinal.getValue() != null) {
            parametros.put("horVendaFinal", sdfTime.format(horVendaFinal.getValue()));
         }

         if (horViagemInicial.getValue() != null) {
            parametros.put("horViagemInicial", sdfTime.format(horViagemInicial.getValue()));
         }

         if (horViagemFinal.getValue() != null) {
            parametros.put("horViagemFinal", sdfTime.format(horViagemFinal.getValue()));
         }

         if (empresa != null) {
            parametros.put("empresa", empresa.getEmpresaId());
            parametros.put("empresaNome", empresa.getNombempresa());
         }

         parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioImpressaoPosterior.label"));
         
         String origemIds = "";
         String origem = "";
         // The selection data is copied into a new list before iterating. Ids and names are joined
         // with a trailing comma that is cut off afterwards: for stops 10 "A" and 25 "B" this
         // gives NUMORIGEM "10,25" and DESCORIGEM "A,B". With no selection, neither key is added.
         List<Parada> lsOrigemSelecionadas = new ArrayList<Parada>(
               origemSelList.getListData());
         if (lsOrigemSelecionadas.isEmpty()) {
            origem = "Todas";
         } else {
            for (int i = 0; i < lsOrigemSelecionadas.size(); i++) {
               Parada parada = lsOrigemSelecionadas.get(i);
               origem = origem + parada.getDescparada() + ",";
               origemIds = origemIds + parada.getParadaId() + ",";
            }
            // Cutting the last character relies on the loop having appended at least one comma,
            // which the non-empty branch ensures.
            origemIds = origemIds.substring(0, origemIds.length() - 1);
            origem = origem.substring(0, origem.length() - 1);
            parametros.put("NUMORIGEM", origemIds);
            parametros.put("DESCORIGEM", origem);
         }
         
         String destinoIds = "";
         String destino = "";
         // Destinations follow the same join-and-trim rule under NUMDESTINO and DESCDESTINO.
         List<Parada> lsDestinoSelecionadas = new ArrayList<Parada>(
               destinoSelList.getListData());
         if (lsDestinoSelecionadas.isEmpty()) {
            destino = "Todas";
         } else {
            for (int i = 0; i < lsDestinoSelecionadas.size(); i++) {
               Parada parada = lsDestinoSelecionadas.get(i);
               destino = destino + parada.getDescparada() + ",";
               destinoIds = destinoIds + parada.getParadaId() + ",";
            }
            destinoIds = destinoIds.substring(0, destinoIds.length() - 1);
            destino = destino.substring(0, destino.length() - 1);
            parametros.put("NUMDESTINO", destinoIds);
            parametros.put("DESCDESTINO", destino);
         }

         // The connection from dataSourceRead goes to the report and is not closed in this method.
         Relatorio relatorio = new RelatorioImpressaoPosterior(parametros, dataSourceRead.getConnection());

         Map<String, Object> args = new HashMap<String, Object>();
         args.put("relatorio", relatorio);

         openWindow("/component/reportView.zul",
               Labels.getLabel("indexController.mniRelatorioImpressaoPosterior.label"), args, MODAL);

      } catch (Exception e) {
         log.error(e);
         throw e;
      }
   }

   public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
      executarRelatorio();
   }

   @Override
   public void doAfterCompose(Component comp) throws Exception {
      // Loaded before the superclass call, so the company list is in place before the composer
      // sets up the page's components.
      lsEmpresas = empresaService.obtenerTodos();
      super.doAfterCompose(comp);
      // Result and selection lists use different renderers, set only after the superclass call has
      // bound the fields.
      origemList.setItemRenderer(new RenderParadaImpressaoPosterior());
      origemSelList.setItemRenderer(new RenderParadaImpressaoPosteriorSelecionado());

      destinoList.setItemRenderer(new RenderParadaImpressaoPosterior());
      destinoSelList.setItemRenderer(new RenderParadaImpressaoPosteriorSelecionado());
   }

   /**
    * Matches the typed text anywhere in the stop name, ignoring case, keeps only active stops,
    * sorts by name, and fetches pages sized by the paging control. An empty result shows the
    * no-records message under this report's title.
    */
   private void executarPesquisaOrigem() {
      HibernateSearchObject<Parada> paradaBusqueda = new HibernateSearchObject<Parada>(Parada.class, pagingOrigem.getPageSize());
      paradaBusqueda.addFilterILike("descparada", "%" + txtNombreOrigem.getValue() + "%");
      paradaBusqueda.addFilterEqual("activo", Boolean.TRUE);
      paradaBusqueda.addSortAsc("descparada");
      paradaBusqueda.addFilterEqual("activo", Boolean.TRUE);
      plwParada.init(paradaBusqueda, origemList, pagingOrigem);
      if (origemList.getData().length == 0) {
         try {
            Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                  Labels.getLabel("relatorioImpressaoPosteriorController.window.title"), Messagebox.OK,
                  Messagebox.INFORMATION);
         } catch (InterruptedException e) {
            
         }
      }
   }

   public void onClick$btnPesquisaOrigem(Event ev) {
      executarPesquisaOrigem();
   }

   public void onDoubleClick$origemSelList(Event ev) {
      Parada parada = (Parada) origemSelList.getSelected();
      origemSelList.removeItem(parada);
   }

   /**
    * Double-clicking copies the chosen result into the selection through addItemNovo; the result
    * list itself is not changed here.
    */
   public void onDoubleClick$origemList(Event ev) {
      Parada parada = (Parada) origemList.getSelected();
      origemSelList.addItemNovo(parada);
   }

   /**
    * Clears only the results and the bandbox text. The search textbox and the selected stops are
    * left as they were.
    */
   public void onClick$btnLimparOrigem(Event ev) {
      origemList.setData(new ArrayList<Parada>());
      bbPesquisaOrigem.setText("");
   }

   /**
    * Same search as for origins, run against the destination textbox, listbox and paging control.
    */
   private void executarPesquisaDestino() {
      HibernateSearchObject<Parada> paradaBusqueda = new HibernateSearchObject<Parada>(Parada.class,
            pagingDestino.getPageSize());
      paradaBusqueda.addFilterILike("descparada", "%" + txtNombreDestino.getValue() + "%");
      paradaBusqueda.addFilterEqual("activo", Boolean.TRUE);
      paradaBusqueda.addSortAsc("descparada");
      paradaBusqueda.addFilterEqual("activo", Boolean.TRUE);
      plwParada.init(paradaBusqueda, destinoList, pagingDestino);
      if (destinoList.getData().length == 0) {
         try {
            Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                  Labels.getLabel("relatorioImpressaoPosteriorController.window.title"), Messagebox.OK,
                  Messagebox.INFORMATION);
         } catch (InterruptedException e) {
         }
      }
   }

   public void onClick$btnPesquisaDestino(Event ev) {
      executarPesquisaDestino();
   }

   public void onDoubleClick$destinoSelList(Event ev) {
      Parada parada = (Parada) destinoSelList.getSelected();
      destinoSelList.removeItem(parada);
   }

   /**
    * Same double-click rule as for origins, adding into destinoSelList.
    */
   public void onDoubleClick$destinoList(Event ev) {
      Parada parada = (Parada) destinoList.getSelected();
      destinoSelList.addItemNovo(parada);
   }

   public void onClick$btnLimparDestino(Event ev) {
      destinoList.setData(new ArrayList<Parada>());
      bbPesquisaDestino.setText("");
   }

   /**
    * Accessors for the company combobox and the companies loaded in doAfterCompose.
    */
   public MyComboboxEstandar getCmbEmpresa() {
      return cmbEmpresa;
   }

   public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
      this.cmbEmpresa = cmbEmpresa;
   }

   public List<Empresa> getLsEmpresas() {
      return lsEmpresas;
   }

   public void setLsEmpresas(List<Empresa> lsEmpresas) {
      this.lsEmpresas = lsEmpresas;
   }
}
