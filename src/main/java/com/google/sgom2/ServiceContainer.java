/*
 * Builds and holds one set of service components as a lazily created, process-wide instance. The
 * constructor wires shared dependencies: config feeds DirectionDownloader and RequestQueueManager,
 * and requestQueueManager is passed to six components. It then calls initialize on every component
 * in a fixed order.
 */
package com.google.sgom2;

public final class ServiceContainer {

    public static ServiceContainer instance = null;

    public ServiceConfig config;
    public ServiceRepository serviceRepository;
    public OrsRoutingSwitch orsRoutingSwitch;
    public UploaderUtils uploaderUtils;
    public DirectionDownloader directionDownloader;
    public RequestQueueManager requestQueueManager;
    public StartServiceController startServiceController;
    public StartManager startManager;
    public DirectionsHandler directionsHandler;
    public VolleyDownloader volleyDownloader;
    public OrmsDownloader ormsDownloader;
    public BinderFactory binderFactory;
    public MonitorSelector monitorSelector;
    public ServiceUtils serviceUtils;
    public CommonUtils utils;
    public PermissionHandler permissionHandler;

    public ServiceContainer() {
        config = new ServiceConfig();
        serviceRepository = new ServiceRepository();
        orsRoutingSwitch = new OrsRoutingSwitch();
        uploaderUtils = new UploaderUtils();
        directionDownloader = new DirectionDownloader(config);
        requestQueueManager = new RequestQueueManager(config);
        startServiceController = new StartServiceController(requestQueueManager);
        startManager = new StartManager(requestQueueManager);
        directionsHandler = new DirectionsHandler(directionDownloader, requestQueueManager);
        volleyDownloader = new VolleyDownloader(requestQueueManager);
        ormsDownloader = new OrmsDownloader(requestQueueManager);
        binderFactory = new BinderFactory(requestQueueManager);
        monitorSelector = new MonitorSelector();
        serviceUtils = new ServiceUtils(binderFactory, directionDownloader);
        utils = new CommonUtils();
        permissionHandler = new PermissionHandler();

        // startManager is initialized first, before config and before the requestQueueManager it
        // was built with. Moving these calls changes what state each component sees when it
        // initializes.
        startManager.initialize();
        config.initialize();
        serviceRepository.initialize();
        orsRoutingSwitch.initialize();
        uploaderUtils.initialize();
        directionDownloader.initialize();
        requestQueueManager.initialize();
        startServiceController.initialize();
        directionsHandler.initialize();
        volleyDownloader.initialize();
        ormsDownloader.initialize();
        binderFactory.initialize();
        monitorSelector.initialize();
        serviceUtils.initialize();
        utils.initialize();
        permissionHandler.initialize();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The public constructor
     * still allows separate instances outside this method.
     */
    public static synchronized ServiceContainer getInstance() {
        if (instance == null) {
            instance = new ServiceContainer();
        }
        return instance;
    }
}
