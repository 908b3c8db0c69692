/* Stand-in for PolyScope, the host program: starts the plug-in's bundle in an OSGi framework through its Activator,
 * binds and loads it with Guice, opens the main window and turns console commands into the robot's data. */
package com.ur.polyscope;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;
import com.ur.injection.Binder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.AdditionalInfo;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.freedrive.internal.Activator;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.screenshot.ScreenshotBuilderContribution;
import com.ur.polyscope.tcp.SelectedTCPSettings;
import com.ur.swing.extensible.AddToView;
import com.ur.swing.extensible.Extension;
import com.ur.swing.platform.SetupSite;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class PolyScope {
  static final String COMMANDS = "commands: mode <RobotMode> | safety <SafetyMode> | program <true|false> | freedrive <on|off>"
      + " | joints <six angles in degrees> | singularity <level> | message <RobotMessageType> <ErrorCode> | connect"
      + " | feature <name> [x y z rx ry rz] | tcp <name> | screenshots | quit";

  public final Activator activator = new Activator();
  public final BundleContext context;
  private final Framework framework;
  private final Injector injector;
  private final RobotController robot;

  public PolyScope() throws Exception {
    Map<String, String> configuration = new HashMap<>();
    configuration.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
    configuration.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
    framework = new Felix(configuration);
    framework.start();
    context = framework.getBundleContext();
    activator.start(context);
    ServicesBinder plugin = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));

    injector = Guice.createInjector(guiceBinder -> {
      GuiceBinder binder = new GuiceBinder(guiceBinder);
      binder.bindClass(ControllerInterface.class, RobotController.class);
      binder.bindProvider(new TypeLiteral<Recipe<RobotMode>>() {}, RobotController.RobotModes.class);
      binder.bindProvider(new TypeLiteral<Recipe<AdditionalInfo>>() {}, RobotController.AdditionalInfos.class);
      binder.bindProvider(new TypeLiteral<Recipe<Arm>>() {}, RobotController.Arms.class);
      plugin.bind(binder);
    });
    robot = injector.getInstance(RobotController.class);
    SwingUtilities.invokeAndWait(() -> {
      plugin.load(injector::getInstance);
      all(RobotStatePackageConsumer.class).forEach(consumer -> consumer.initialize(new RobotState()));
      openMainWindow();
      robot.emitState();
      robot.emitJoints();
    });
  }

  @SuppressWarnings("unchecked")
  private <T> Set<T> all(Class<T> extensionPoint) {
    return (Set<T>) injector.getInstance(Key.get(Types.setOf(extensionPoint)));
  }

  private void openMainWindow() {
    JToggleButton freedriveButton = new JToggleButton();
    freedriveButton.setName("Freedrive");
    freedriveButton.setPreferredSize(new Dimension(240, 70));
    for (AddToView extension : all(AddToView.class)) {
      if ("freedriveBehaviour".equals(extension.getClass().getAnnotation(Extension.class).value())) {
        extension.addComponent(freedriveButton);
      }
    }
    JPanel move = new JPanel(new FlowLayout(FlowLayout.LEFT, 30, 30));
    move.add(freedriveButton);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("Move", move);
    tabs.addTab("Settings", injector.getInstance(SetupSite.class));
    JFrame frame = new JFrame("PolyScope");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(tabs);
    frame.setSize(1280, 800);
    frame.setVisible(true);
  }

  /** Runs one console command on the Swing event thread. */
  public void run(String command) throws InterruptedException, InvocationTargetException {
    String[] words = command.trim().split("\\s+");
    SwingUtilities.invokeAndWait(() -> {
      try {
        execute(words);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
  }

  private void execute(String[] words) throws IOException {
    Installation installation = injector.getInstance(RobotInstallationSite.class).getInstallation();
    switch (words[0]) {
      case "mode":
        robot.robotMode = com.ur.view.constants.dev.RobotMode.valueOf(words[1]);
        robot.emitState();
        break;
      case "safety":
        robot.safetyMode = SafetyMode.valueOf(words[1]);
        robot.emitState();
        break;
      case "program":
        robot.programRunning = Boolean.parseBoolean(words[1]);
        robot.emitState();
        break;
      case "freedrive":
        robot.controlMode = "on".equals(words[1]) ? ControlMode.TEACH : ControlMode.POSITION;
        robot.emitState();
        break;
      case "joints":
        for (int i = 0; i < robot.joints.length; i++) {
          robot.joints[i] = Math.toRadians(Double.parseDouble(words[i + 1]));
        }
        robot.emitJoints();
        break;
      case "singularity":
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeDouble(Double.parseDouble(words[1]));
        for (RobotStatePackageConsumer consumer : all(RobotStatePackageConsumer.class)) {
          if (consumer.getPackageType() == RobotStatePackageType.SINGULARITY_INFO) {
            consumer.consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size());
          }
        }
        break;
      case "message":
        RobotMessage message = new RobotMessage(RobotMessageType.valueOf(words[1]), ErrorCode.valueOf(words[2]));
        injector.getInstance(EventManager.class).getListeners(RobotMessageListener.class).forEach(listener -> listener.handleRobotMessage(message));
        break;
      case "connect":
        EventNotificationService.getListeners(ControllerConnectionListener.class).forEach(ControllerConnectionListener::connectedToController);
        break;
      case "feature":
        double[] pose = new double[6];
        for (int i = 0; i < pose.length && words.length > 2; i++) {
          pose[i] = Double.parseDouble(words[i + 2]);
        }
        installation.geomFeatures.add(new SpatialFeature(words[1], words.length > 2 ? new Pose(pose[0], pose[1], pose[2], pose[3], pose[4], pose[5]) : null));
        break;
      case "tcp":
        installation.setComponent(SelectedTCPSettings.class, new SelectedTCPSettings(words[1]));
        break;
      case "screenshots":
        for (ScreenshotBuilderContribution contribution : all(ScreenshotBuilderContribution.class)) {
          contribution.initEnvironment();
          contribution.makeScreenshots();
        }
        break;
      default:
        System.out.println(COMMANDS);
    }
  }

  public void stop() throws Exception {
    activator.stop(context);
    framework.stop();
    framework.waitForStop(0);
  }

  public static void main(String[] args) throws Exception {
    PolyScope polyScope = new PolyScope();
    System.out.println(COMMANDS);
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    for (String line = console.readLine(); line != null && !"quit".equals(line.trim()); line = console.readLine()) {
      try {
        polyScope.run(line);
      } catch (InvocationTargetException e) {
        System.out.println(e.getCause() + "\n" + COMMANDS);
      }
    }
    polyScope.stop();
    System.exit(0);
  }

  /** The plug-in's bindings, made on a Guice module. */
  private static class GuiceBinder implements Binder {
    private final com.google.inject.Binder binder;

    GuiceBinder(com.google.inject.Binder binder) {
      this.binder = binder;
    }

    @Override
    public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
      binder.bind(type).to(implementation);
    }

    @Override
    public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> extension) {
      Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(extension);
    }

    @Override
    public <T> void bindProvider(TypeLiteral<T> type, Class<? extends Provider<? extends T>> provider) {
      binder.bind(Key.get(type, provider.getAnnotation(Source.class))).toProvider(provider);
    }
  }
}
