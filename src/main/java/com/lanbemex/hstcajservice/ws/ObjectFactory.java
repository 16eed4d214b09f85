package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.lanbemex.hstcajservice.ws
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _CadReceitaDespesa_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadReceitaDespesa");
	/**
	 * The request and response names pair up, as buscarReceitaDespesa with
	 * buscarReceitaDespesaResponse. Renaming one side alone leaves an operation whose reply
	 * element no longer lines up with its request.
	 */
	private final static QName _BuscarReceitaDespesaResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"buscarReceitaDespesaResponse");
	private final static QName _CadEstadoResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadEstadoResponse");
	private final static QName _CadLocalidadeResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"cadLocalidadeResponse");
	/**
	 * These fields are static and final, and QName is immutable. One instance is therefore shared
	 * by every wrapper the factory builds, for all threads, and none is ever rebuilt per call.
	 */
	private final static QName _CadCliente_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadCliente");
	private final static QName _CadEstado_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadEstado");
	private final static QName _BuscarBilhetes_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "buscarBilhetes");
	private final static QName _CadLinha_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadLinha");
	private final static QName _CadBeneficioResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadBeneficioResponse");
	private final static QName _CadAgenciaResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadAgenciaResponse");
	private final static QName _CadLinhaResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadLinhaResponse");
	/**
	 * The local part is case-sensitive, so "buscarBilhetesInconsistente" and
	 * "BuscarBilhetesInconsistente" would be two different XML elements.
	 */
	private final static QName _BuscarBilhetesInconsistente_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"buscarBilhetesInconsistente");
	private final static QName _CadReceitaDespesaResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"cadReceitaDespesaResponse");
	private final static QName _CadBilheteiroResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"cadBilheteiroResponse");
	private final static QName _CadFormaPagamento_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadFormaPagamento");
	private final static QName _CadFormaPagamentoResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"cadFormaPagamentoResponse");
	private final static QName _CadClienteResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadClienteResponse");
	/**
	 * This is the longest element name in the set and is spread over three lines. The string is
	 * still one literal, with no whitespace added between the parts.
	 */
	private final static QName _BuscarBilhetesInconsistenteResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"buscarBilhetesInconsistenteResponse");
	private final static QName _BuscarBilhetesResponse_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"buscarBilhetesResponse");
	private final static QName _BuscarReceitaDespesa_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/",
			"buscarReceitaDespesa");
	private final static QName _CadBilheteiro_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadBilheteiro");
	private final static QName _CadBeneficio_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadBeneficio");
	private final static QName _CadLocalidade_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadLocalidade");
	private final static QName _CadAgencia_QNAME = new QName(
			"http://ws.hstcajservice.lanbemex.com/", "cadAgencia");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.lanbemex.hstcajservice.ws
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CadBilheteiro }
	 * 
	 */
	public CadBilheteiro createCadBilheteiro() {
		// The no-argument create methods return a fresh bean on every call, with nothing cached or
		// shared. Two calls never hand back the same object, so a caller can fill one in without
		// touching another.
		return new CadBilheteiro();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadClienteWS }
	 * 
	 */
	public ExportaIntegracaoCadClienteWS createExportaIntegracaoCadClienteWS() {
		// The ExportaIntegracao types get a bean factory here but have no QName or @XmlElementDecl
		// in this class. They can only be marshalled as content inside another element, or after
		// the caller wraps them in a JAXBElement with a name of its own.
		return new ExportaIntegracaoCadClienteWS();
	}

	/**
	 * Create an instance of {@link CadBilheteiroResponse }
	 * 
	 */
	public CadBilheteiroResponse createCadBilheteiroResponse() {
		return new CadBilheteiroResponse();
	}

	/**
	 * Create an instance of {@link CadCliente }
	 * 
	 */
	public CadCliente createCadCliente() {
		return new CadCliente();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadFormaPagamentoWS }
	 * 
	 */
	public ExportaIntegracaoCadFormaPagamentoWS createExportaIntegracaoCadFormaPagamentoWS() {
		return new ExportaIntegracaoCadFormaPagamentoWS();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadBilheteiroWS }
	 * 
	 */
	public ExportaIntegracaoCadBilheteiroWS createExportaIntegracaoCadBilheteiroWS() {
		return new ExportaIntegracaoCadBilheteiroWS();
	}

	/**
	 * Create an instance of {@link CadLocalidade }
	 * 
	 */
	public CadLocalidade createCadLocalidade() {
		return new CadLocalidade();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoWS }
	 * 
	 */
	public ExportaIntegracaoWS createExportaIntegracaoWS() {
		// The methods appear in no fixed order, and JAXB does not depend on it. What matters is
		// that each referenced class is reachable from this registry, so that building a context
		// from the package or from this class picks it up.
		return new ExportaIntegracaoWS();
	}

	/**
	 * Create an instance of {@link BuscarBilhetesInconsistente }
	 * 
	 */
	public BuscarBilhetesInconsistente createBuscarBilhetesInconsistente() {
		return new BuscarBilhetesInconsistente();
	}

	/**
	 * Create an instance of {@link CadReceitaDespesaResponse }
	 * 
	 */
	public CadReceitaDespesaResponse createCadReceitaDespesaResponse() {
		return new CadReceitaDespesaResponse();
	}

	/**
	 * Create an instance of {@link CadEstadoResponse }
	 * 
	 */
	public CadEstadoResponse createCadEstadoResponse() {
		return new CadEstadoResponse();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadLocalidadeWS }
	 * 
	 */
	public ExportaIntegracaoCadLocalidadeWS createExportaIntegracaoCadLocalidadeWS() {
		return new ExportaIntegracaoCadLocalidadeWS();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadAgenciaWS }
	 * 
	 */
	public ExportaIntegracaoCadAgenciaWS createExportaIntegracaoCadAgenciaWS() {
		return new ExportaIntegracaoCadAgenciaWS();
	}

	/**
	 * Create an instance of {@link CadLinha }
	 * 
	 */
	public CadLinha createCadLinha() {
		return new CadLinha();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadLinhaWS }
	 * 
	 */
	public ExportaIntegracaoCadLinhaWS createExportaIntegracaoCadLinhaWS() {
		return new ExportaIntegracaoCadLinhaWS();
	}

	/**
	 * Create an instance of {@link CadAgencia }
	 * 
	 */
	public CadAgencia createCadAgencia() {
		return new CadAgencia();
	}

	/**
	 * Create an instance of {@link CadReceitaDespesa }
	 * 
	 */
	public CadReceitaDespesa createCadReceitaDespesa() {
		return new CadReceitaDespesa();
	}

	/**
	 * Create an instance of {@link BuscarBilhetes }
	 * 
	 */
	public BuscarBilhetes createBuscarBilhetes() {
		return new BuscarBilhetes();
	}

	/**
	 * Create an instance of {@link BuscarBilhetesResponse }
	 * 
	 */
	public BuscarBilhetesResponse createBuscarBilhetesResponse() {
		return new BuscarBilhetesResponse();
	}

	/**
	 * Create an instance of {@link CadFormaPagamentoResponse }
	 * 
	 */
	public CadFormaPagamentoResponse createCadFormaPagamentoResponse() {
		return new CadFormaPagamentoResponse();
	}

	/**
	 * Create an instance of {@link CadFormaPagamento }
	 * 
	 */
	public CadFormaPagamento createCadFormaPagamento() {
		return new CadFormaPagamento();
	}

	/**
	 * Create an instance of {@link CadBeneficioResponse }
	 * 
	 */
	public CadBeneficioResponse createCadBeneficioResponse() {
		return new CadBeneficioResponse();
	}

	/**
	 * Create an instance of {@link CadEstado }
	 * 
	 */
	public CadEstado createCadEstado() {
		return new CadEstado();
	}

	/**
	 * Create an instance of {@link CadBeneficio }
	 * 
	 */
	public CadBeneficio createCadBeneficio() {
		return new CadBeneficio();
	}

	/**
	 * Create an instance of {@link BuscarReceitaDespesa }
	 * 
	 */
	public BuscarReceitaDespesa createBuscarReceitaDespesa() {
		return new BuscarReceitaDespesa();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoReceitaDespesaWS }
	 * 
	 */
	public ExportaIntegracaoReceitaDespesaWS createExportaIntegracaoReceitaDespesaWS() {
		return new ExportaIntegracaoReceitaDespesaWS();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadBeneficioWS }
	 * 
	 */
	public ExportaIntegracaoCadBeneficioWS createExportaIntegracaoCadBeneficioWS() {
		return new ExportaIntegracaoCadBeneficioWS();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadReceitaDespesaWS }
	 * 
	 */
	public ExportaIntegracaoCadReceitaDespesaWS createExportaIntegracaoCadReceitaDespesaWS() {
		return new ExportaIntegracaoCadReceitaDespesaWS();
	}

	/**
	 * Create an instance of {@link CadLocalidadeResponse }
	 * 
	 */
	public CadLocalidadeResponse createCadLocalidadeResponse() {
		return new CadLocalidadeResponse();
	}

	/**
	 * Create an instance of {@link BuscarReceitaDespesaResponse }
	 * 
	 */
	public BuscarReceitaDespesaResponse createBuscarReceitaDespesaResponse() {
		return new BuscarReceitaDespesaResponse();
	}

	/**
	 * Create an instance of {@link ExportaIntegracaoCadEstadoWS }
	 * 
	 */
	public ExportaIntegracaoCadEstadoWS createExportaIntegracaoCadEstadoWS() {
		return new ExportaIntegracaoCadEstadoWS();
	}

	/**
	 * Create an instance of {@link CadAgenciaResponse }
	 * 
	 */
	public CadAgenciaResponse createCadAgenciaResponse() {
		return new CadAgenciaResponse();
	}

	/**
	 * Create an instance of {@link BuscarBilhetesInconsistenteResponse }
	 * 
	 */
	public BuscarBilhetesInconsistenteResponse createBuscarBilhetesInconsistenteResponse() {
		return new BuscarBilhetesInconsistenteResponse();
	}

	/**
	 * Create an instance of {@link CadClienteResponse }
	 * 
	 */
	public CadClienteResponse createCadClienteResponse() {
		return new CadClienteResponse();
	}

	/**
	 * Create an instance of {@link CadLinhaResponse }
	 * 
	 */
	public CadLinhaResponse createCadLinhaResponse() {
		return new CadLinhaResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadReceitaDespesa}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadReceitaDespesa}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadReceitaDespesa")
	public JAXBElement<CadReceitaDespesa> createCadReceitaDespesa(
			CadReceitaDespesa value) {
		// A null third argument declares the element as global: the JAXBElement constructor
		// replaces a null scope with GlobalScope. The value itself may be null. The wrapper is
		// still built, and on marshalling JAXB writes the element as nil rather than leaving it
		// out.
		return new JAXBElement<CadReceitaDespesa>(_CadReceitaDespesa_QNAME,
				CadReceitaDespesa.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarReceitaDespesaResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarReceitaDespesaResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarReceitaDespesaResponse")
	public JAXBElement<BuscarReceitaDespesaResponse> createBuscarReceitaDespesaResponse(
			BuscarReceitaDespesaResponse value) {
		// The declared type passed here must be the same class as the generic argument. JAXB uses
		// it to tell whether the value is a subtype and needs an xsi:type attribute when written.
		return new JAXBElement<BuscarReceitaDespesaResponse>(
				_BuscarReceitaDespesaResponse_QNAME,
				BuscarReceitaDespesaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadEstadoResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadEstadoResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadEstadoResponse")
	public JAXBElement<CadEstadoResponse> createCadEstadoResponse(
			CadEstadoResponse value) {
		// Each call builds a new wrapper around the caller's object without copying it. Later
		// changes to value show up when the wrapper is marshalled.
		return new JAXBElement<CadEstadoResponse>(_CadEstadoResponse_QNAME,
				CadEstadoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadLocalidadeResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadLocalidadeResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadLocalidadeResponse")
	public JAXBElement<CadLocalidadeResponse> createCadLocalidadeResponse(
			CadLocalidadeResponse value) {
		// This method overloads the no-argument createCadLocalidadeResponse above. Calls with no
		// argument get the bare bean, and calls with one argument get the named element, so the
		// arity picks the meaning.
		return new JAXBElement<CadLocalidadeResponse>(
				_CadLocalidadeResponse_QNAME, CadLocalidadeResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadCliente}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadCliente}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadCliente")
	public JAXBElement<CadCliente> createCadCliente(CadCliente value) {
		// The element name comes from the shared constant, not from value. Two wrappers of the
		// same CadCliente therefore always carry the same name, cadCliente.
		return new JAXBElement<CadCliente>(_CadCliente_QNAME, CadCliente.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadEstado}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadEstado}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadEstado")
	public JAXBElement<CadEstado> createCadEstado(CadEstado value) {
		// Like every element factory in this class, this one does no validation. A half-filled
		// CadEstado is wrapped as given, and any schema check happens only if the marshaller is
		// set up with a schema.
		return new JAXBElement<CadEstado>(_CadEstado_QNAME, CadEstado.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarBilhetes}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarBilhetes}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarBilhetes")
	public JAXBElement<BuscarBilhetes> createBuscarBilhetes(
			BuscarBilhetes value) {
		// The QName and the declared class are fixed, so a subclass instance passed as value keeps
		// the buscarBilhetes element name. Only its type information changes on output.
		return new JAXBElement<BuscarBilhetes>(_BuscarBilhetes_QNAME,
				BuscarBilhetes.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadLinha}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadLinha}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadLinha")
	public JAXBElement<CadLinha> createCadLinha(CadLinha value) {
		// The same element is created for any value, including null. The caller decides whether a
		// nil element or no element at all is wanted.
		return new JAXBElement<CadLinha>(_CadLinha_QNAME, CadLinha.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadBeneficioResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadBeneficioResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadBeneficioResponse")
	public JAXBElement<CadBeneficioResponse> createCadBeneficioResponse(
			CadBeneficioResponse value) {
		// Response wrappers are built the same way as request wrappers. Both are global elements
		// in the same namespace and differ only by name.
		return new JAXBElement<CadBeneficioResponse>(
				_CadBeneficioResponse_QNAME, CadBeneficioResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadAgenciaResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadAgenciaResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadAgenciaResponse")
	public JAXBElement<CadAgenciaResponse> createCadAgenciaResponse(
			CadAgenciaResponse value) {
		// The wrapper is mutable through JAXBElement's setters. Changing its value or nil flag
		// after creation affects what is written, but its name stays fixed.
		return new JAXBElement<CadAgenciaResponse>(_CadAgenciaResponse_QNAME,
				CadAgenciaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadLinhaResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadLinhaResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadLinhaResponse")
	public JAXBElement<CadLinhaResponse> createCadLinhaResponse(
			CadLinhaResponse value) {
		// The declared class passed here must stay CadLinhaResponse. Passing a supertype would
		// change how JAXB decides whether an xsi:type is needed.
		return new JAXBElement<CadLinhaResponse>(_CadLinhaResponse_QNAME,
				CadLinhaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesInconsistente}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesInconsistente}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarBilhetesInconsistente")
	public JAXBElement<BuscarBilhetesInconsistente> createBuscarBilhetesInconsistente(
			BuscarBilhetesInconsistente value) {
		// The constant name mirrors the element name. Renaming either without the other and
		// without the annotation breaks the match between declaration and output.
		return new JAXBElement<BuscarBilhetesInconsistente>(
				_BuscarBilhetesInconsistente_QNAME,
				BuscarBilhetesInconsistente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadReceitaDespesaResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadReceitaDespesaResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadReceitaDespesaResponse")
	public JAXBElement<CadReceitaDespesaResponse> createCadReceitaDespesaResponse(
			CadReceitaDespesaResponse value) {
		// Unmarshalling a cadReceitaDespesaResponse element yields a JAXBElement whose getValue
		// returns a CadReceitaDespesaResponse. This mapping comes from the @XmlElementDecl on this
		// method.
		return new JAXBElement<CadReceitaDespesaResponse>(
				_CadReceitaDespesaResponse_QNAME,
				CadReceitaDespesaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadBilheteiroResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadBilheteiroResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadBilheteiroResponse")
	public JAXBElement<CadBilheteiroResponse> createCadBilheteiroResponse(
			CadBilheteiroResponse value) {
		// Each call allocates a new wrapper, so wrappers are not shared between marshalling runs.
		return new JAXBElement<CadBilheteiroResponse>(
				_CadBilheteiroResponse_QNAME, CadBilheteiroResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadFormaPagamento}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadFormaPagamento}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadFormaPagamento")
	public JAXBElement<CadFormaPagamento> createCadFormaPagamento(
			CadFormaPagamento value) {
		// The generic type, the class argument and the method parameter must all name the same
		// class, or the element's declared type and the Java type fall out of step.
		return new JAXBElement<CadFormaPagamento>(_CadFormaPagamento_QNAME,
				CadFormaPagamento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadFormaPagamentoResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadFormaPagamentoResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadFormaPagamentoResponse")
	public JAXBElement<CadFormaPagamentoResponse> createCadFormaPagamentoResponse(
			CadFormaPagamentoResponse value) {
		// This is the same pattern as every other element factory: a fixed name, a fixed declared
		// type, global scope, and the caller's value.
		return new JAXBElement<CadFormaPagamentoResponse>(
				_CadFormaPagamentoResponse_QNAME,
				CadFormaPagamentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadClienteResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadClienteResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadClienteResponse")
	public JAXBElement<CadClienteResponse> createCadClienteResponse(
			CadClienteResponse value) {
		// Null is accepted for value and produces a nil element rather than an error at this
		// point.
		return new JAXBElement<CadClienteResponse>(_CadClienteResponse_QNAME,
				CadClienteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesInconsistenteResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesInconsistenteResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarBilhetesInconsistenteResponse")
	public JAXBElement<BuscarBilhetesInconsistenteResponse> createBuscarBilhetesInconsistenteResponse(
			BuscarBilhetesInconsistenteResponse value) {
		// The namespace string is repeated in every annotation and constant instead of being
		// shared. All copies must be edited together.
		return new JAXBElement<BuscarBilhetesInconsistenteResponse>(
				_BuscarBilhetesInconsistenteResponse_QNAME,
				BuscarBilhetesInconsistenteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesResponse}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarBilhetesResponse}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarBilhetesResponse")
	public JAXBElement<BuscarBilhetesResponse> createBuscarBilhetesResponse(
			BuscarBilhetesResponse value) {
		// Wrapping is needed when this type is marshalled at the top level, since only the wrapper
		// carries the element name declared here.
		return new JAXBElement<BuscarBilhetesResponse>(
				_BuscarBilhetesResponse_QNAME, BuscarBilhetesResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BuscarReceitaDespesa}
	 * {@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link BuscarReceitaDespesa}
	 *         {@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "buscarReceitaDespesa")
	public JAXBElement<BuscarReceitaDespesa> createBuscarReceitaDespesa(
			BuscarReceitaDespesa value) {
		// The wrapper holds the caller's object directly, with no defensive copy made.
		return new JAXBElement<BuscarReceitaDespesa>(
				_BuscarReceitaDespesa_QNAME, BuscarReceitaDespesa.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadBilheteiro}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadBilheteiro}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadBilheteiro")
	public JAXBElement<CadBilheteiro> createCadBilheteiro(CadBilheteiro value) {
		// A one-argument call goes to this method, and a no-argument call goes to the bean factory
		// near the top of the class.
		return new JAXBElement<CadBilheteiro>(_CadBilheteiro_QNAME,
				CadBilheteiro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadBeneficio}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadBeneficio}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadBeneficio")
	public JAXBElement<CadBeneficio> createCadBeneficio(CadBeneficio value) {
		// The scope is left null, so the element is global, matching its declaration in the
		// namespace with no enclosing type.
		return new JAXBElement<CadBeneficio>(_CadBeneficio_QNAME,
				CadBeneficio.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadLocalidade}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadLocalidade}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadLocalidade")
	public JAXBElement<CadLocalidade> createCadLocalidade(CadLocalidade value) {
		// The name and the declared type are constants, and only value varies from call to call.
		return new JAXBElement<CadLocalidade>(_CadLocalidade_QNAME,
				CadLocalidade.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CadAgencia}{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}{@link CadAgencia}{@code >}
	 */
	@XmlElementDecl(namespace = "http://ws.hstcajservice.lanbemex.com/", name = "cadAgencia")
	public JAXBElement<CadAgencia> createCadAgencia(CadAgencia value) {
		// This is the last element factory. Adding an element means adding three matching things:
		// a QName constant, a bean factory and an annotated wrapper method.
		return new JAXBElement<CadAgencia>(_CadAgencia_QNAME, CadAgencia.class,
				null, value);
	}

}
