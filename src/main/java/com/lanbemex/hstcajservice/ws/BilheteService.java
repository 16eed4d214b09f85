/*
 * Declares the SOAP contract of the remote ticket-integration service for JAX-WS. Each method maps
 * to one operation in the namespace given on the interface. Its arguments are packed into the
 * request bean named by @RequestWrapper, and its result is taken from the `return` list of the
 * matching response bean. Callers get an implementation from
 * BilheteServiceService.getBilheteServicePort, which returns a proxy, and each call sends a
 * message and waits for the reply list. Every @WebParam uses an empty namespace, so each argument
 * travels as an unqualified child element of the wrapper, and renaming a parameter changes the
 * wire format the server must accept. Dates and agency bounds are plain strings, so their format
 * is decided by the server rather than checked here. Of the twelve operations, three take no date
 * range, and only the two ticket searches take the fiscal argument.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.hstcajservice.lanbemex.com/", name = "BilheteService")
@XmlSeeAlso({ ObjectFactory.class })
public interface BilheteService {

    /**
     *
     * @param dataInicio
     * @param dataFim
     * @param agenciaInicio
     * @param agenciaFim
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @param fiscal
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarBilhetesInconsistente", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarBilhetesInconsistente")
    @ResponseWrapper(localName = "buscarBilhetesInconsistenteResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarBilhetesInconsistenteResponse")
    public List<ExportaIntegracaoWS> buscarBilhetesInconsistente(
        @WebParam(name = "dataInicio", targetNamespace = "")
        String dataInicio,
        @WebParam(name = "dataFim", targetNamespace = "")
        String dataFim,
        @WebParam(name = "agenciaInicio", targetNamespace = "")
        String agenciaInicio,
        @WebParam(name = "agenciaFim", targetNamespace = "")
        String agenciaFim,
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa,
        @WebParam(name = "fiscal", targetNamespace = "")
        String fiscal);

    /**
     *
     * @param dataInicio
     * @param dataFim
     * @param agenciaInicio
     * @param agenciaFim
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @param fiscal
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarBilhetes", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarBilhetes")
    @ResponseWrapper(localName = "buscarBilhetesResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarBilhetesResponse")
    public List<ExportaIntegracaoWS> buscarBilhetes(
        @WebParam(name = "dataInicio", targetNamespace = "")
        String dataInicio,
        @WebParam(name = "dataFim", targetNamespace = "")
        String dataFim,
        @WebParam(name = "agenciaInicio", targetNamespace = "")
        String agenciaInicio,
        @WebParam(name = "agenciaFim", targetNamespace = "")
        String agenciaFim,
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa,
        @WebParam(name = "fiscal", targetNamespace = "")
        String fiscal);

    /**
     *
     * @param agenciaInicio
     * @param agenciaFim
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadBilheteiroWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadBilheteiro", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadBilheteiro")
    @ResponseWrapper(localName = "cadBilheteiroResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadBilheteiroResponse")
    public List<ExportaIntegracaoCadBilheteiroWS> cadBilheteiro(
        @WebParam(name = "agenciaInicio", targetNamespace = "")
        String agenciaInicio,
        @WebParam(name = "agenciaFim", targetNamespace = "")
        String agenciaFim,
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadEstadoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadEstado", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadEstado")
    @ResponseWrapper(localName = "cadEstadoResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadEstadoResponse")
    public List<ExportaIntegracaoCadEstadoWS> cadEstado(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadClienteWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadCliente", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadCliente")
    @ResponseWrapper(localName = "cadClienteResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadClienteResponse")
    public List<ExportaIntegracaoCadClienteWS> cadCliente(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadFormaPagamentoWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadFormaPagamento", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadFormaPagamento")
    @ResponseWrapper(localName = "cadFormaPagamentoResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadFormaPagamentoResponse")
    public List<ExportaIntegracaoCadFormaPagamentoWS> cadFormaPagamento(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadLocalidadeWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadLocalidade", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadLocalidade")
    @ResponseWrapper(localName = "cadLocalidadeResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadLocalidadeResponse")
    public List<ExportaIntegracaoCadLocalidadeWS> cadLocalidade(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadLinhaWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadLinha", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadLinha")
    @ResponseWrapper(localName = "cadLinhaResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadLinhaResponse")
    public List<ExportaIntegracaoCadLinhaWS> cadLinha(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa);

    /**
     *
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadBeneficioWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadBeneficio", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadBeneficio")
    @ResponseWrapper(localName = "cadBeneficioResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadBeneficioResponse")
    public List<ExportaIntegracaoCadBeneficioWS> cadBeneficio(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadReceitaDespesaWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadReceitaDespesa", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadReceitaDespesa")
    @ResponseWrapper(localName = "cadReceitaDespesaResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadReceitaDespesaResponse")
    public List<ExportaIntegracaoCadReceitaDespesaWS> cadReceitaDespesa(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param codEmpresaGrupo
     * @return returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoCadAgenciaWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "cadAgencia", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadAgencia")
    @ResponseWrapper(localName = "cadAgenciaResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.CadAgenciaResponse")
    public List<ExportaIntegracaoCadAgenciaWS> cadAgencia(
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo);

    /**
     *
     * @param dataInicio
     * @param dataFim
     * @param agenciaInicio
     * @param agenciaFim
     * @param codEmpresaGrupo
     * @param codEmpresa
     * @return
     *     returns java.util.List<com.lanbemex.hstcajservice.ws.ExportaIntegracaoReceitaDespesaWS>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "buscarReceitaDespesa", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarReceitaDespesa")
    @ResponseWrapper(localName = "buscarReceitaDespesaResponse", targetNamespace = "http://ws.hstcajservice.lanbemex.com/", className = "com.lanbemex.hstcajservice.ws.BuscarReceitaDespesaResponse")
    public List<ExportaIntegracaoReceitaDespesaWS> buscarReceitaDespesa(
        @WebParam(name = "dataInicio", targetNamespace = "")
        String dataInicio,
        @WebParam(name = "dataFim", targetNamespace = "")
        String dataFim,
        @WebParam(name = "agenciaInicio", targetNamespace = "")
        String agenciaInicio,
        @WebParam(name = "agenciaFim", targetNamespace = "")
        String agenciaFim,
        @WebParam(name = "codEmpresaGrupo", targetNamespace = "")
        Integer codEmpresaGrupo,
        @WebParam(name = "codEmpresa", targetNamespace = "")
        String codEmpresa);
}
